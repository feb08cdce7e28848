/*
 * Fills three fields of a FirebasePushServiceImpl (auth repository, preference storage and local
 * database source) from Dagger providers. The static inject methods write the fields directly, so
 * those fields must be visible within this package. They can also be called one at a time with
 * ready values. injectMembers pulls one value from each provider per call.
 */
package ru.cynetro.vseinstrumenti.data.push;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository;

public final class FirebasePushServiceImpl_MembersInjector implements MembersInjector {
    /**
     * The providers are raw, so their values are cast during injection. A binding of the wrong
     * type fails there with ClassCastException.
     */
    private final Provider authRepositoryProvider;
    private final Provider databaseStorageProvider;
    private final Provider preferenceStorageProvider;

    private FirebasePushServiceImpl_MembersInjector(Provider authRepositoryProvider, Provider preferenceStorageProvider, Provider databaseStorageProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
        this.databaseStorageProvider = databaseStorageProvider;
    }

    /**
     * Argument order is auth, preference, database, which differs from the field declaration
     * order. Callers must match it.
     */
    public static MembersInjector create(Provider authRepositoryProvider, Provider preferenceStorageProvider, Provider databaseStorageProvider) {
        return new FirebasePushServiceImpl_MembersInjector(authRepositoryProvider, preferenceStorageProvider, databaseStorageProvider);
    }

    public static void injectAuthRepository(FirebasePushServiceImpl instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectDatabaseStorage(FirebasePushServiceImpl instance, LocalDataSource databaseStorage) {
        instance.databaseStorage = databaseStorage;
    }

    public static void injectPreferenceStorage(FirebasePushServiceImpl instance, PreferenceStorage preferenceStorage) {
        instance.preferenceStorage = preferenceStorage;
    }

    /**
     * Untyped entry point required by MembersInjector. Any object that is not a
     * FirebasePushServiceImpl throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((FirebasePushServiceImpl) instance);
    }

    /**
     * Injection runs in the order auth, preference, database, and each provider is queried once.
     */
    public void injectMembers(FirebasePushServiceImpl instance) {
        injectAuthRepository(instance, (AuthRepository) this.authRepositoryProvider.get());
        injectPreferenceStorage(instance, (PreferenceStorage) this.preferenceStorageProvider.get());
        injectDatabaseStorage(instance, (LocalDataSource) this.databaseStorageProvider.get());
    }
}
