/*
 * Fills three fields of a HuaweiPushServiceImpl from providers. injectMembers calls get() on the
 * AuthRepository, PreferenceStorage and LocalDataSource providers, in that order, and passes each
 * result to a matching static setter. The constructor is private, so instances come only from
 * create(). The static setters can also be called on their own to set a single field.
 */
package ru.cynetro.vseinstrumenti.data.push;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository;

public final class HuaweiPushServiceImpl_MembersInjector implements MembersInjector<HuaweiPushServiceImpl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<LocalDataSource> databaseStorageProvider;

  private HuaweiPushServiceImpl_MembersInjector(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<LocalDataSource> databaseStorageProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.databaseStorageProvider = databaseStorageProvider;
  }

  /**
   * Providers are queried on every call, so each injection stores what they return at that moment;
   * if one get() throws, fields assigned earlier in this method stay set and later ones are left
   * untouched.
   */
  @Override
  public void injectMembers(HuaweiPushServiceImpl instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectPreferenceStorage(instance, preferenceStorageProvider.get());
    injectDatabaseStorage(instance, databaseStorageProvider.get());
  }

  public static MembersInjector<HuaweiPushServiceImpl> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<LocalDataSource> databaseStorageProvider) {
    return new HuaweiPushServiceImpl_MembersInjector(authRepositoryProvider, preferenceStorageProvider, databaseStorageProvider);
  }

  /**
   * Writes the field directly, so the service must keep authRepository, preferenceStorage and
   * databaseStorage accessible from this package for this class to compile.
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
      LocalDataSource databaseStorage) {
    instance.databaseStorage = databaseStorage;
  }
}
