package ru.cynetro.vseinstrumenti.data.push;

import cj.b_2;

import oj.k_2;

import ru.cynetro.vseinstrumenti.data.db.DatabaseStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository;

/**
 * Assigns three fields on an existing HuaweiPushServiceImpl; it never constructs the service
 * itself.
 */
public final class HuaweiPushServiceImpl_MembersInjector implements b_2<HuaweiPushServiceImpl> {
  private final k_2<AuthRepository> authRepositoryProvider;

  private final k_2<PreferenceStorage> preferenceStorageProvider;

  private final k_2<DatabaseStorage> databaseStorageProvider;

  private HuaweiPushServiceImpl_MembersInjector(
      k_2<AuthRepository> authRepositoryProvider,
      k_2<PreferenceStorage> preferenceStorageProvider,
      k_2<DatabaseStorage> databaseStorageProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.databaseStorageProvider = databaseStorageProvider;
  }

  /**
   * Each provider is asked on every call, so fields receive whatever it returns then. Assignment
   * order is auth, preferences, database.
   */
  @Override
  public void injectMembers(HuaweiPushServiceImpl instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectPreferenceStorage(instance, preferenceStorageProvider.get());
    injectDatabaseStorage(instance, databaseStorageProvider.get());
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static b_2<HuaweiPushServiceImpl> create(
      k_2<AuthRepository> authRepositoryProvider,
      k_2<PreferenceStorage> preferenceStorageProvider,
      k_2<DatabaseStorage> databaseStorageProvider) {
    return new HuaweiPushServiceImpl_MembersInjector(authRepositoryProvider, preferenceStorageProvider, databaseStorageProvider);
  }

  /**
   * The static setters write the fields directly, so those fields must stay visible within this
   * package.
   */
  public static void injectAuthRepository(HuaweiPushServiceImpl instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectPreferenceStorage(HuaweiPushServiceImpl instance,
      PreferenceStorage preferenceStorage) {
    instance.preferenceStorage = preferenceStorage;
  }

  public static void injectDatabaseStorage(HuaweiPushServiceImpl instance,
      DatabaseStorage databaseStorage) {
    instance.databaseStorage = databaseStorage;
  }
}
