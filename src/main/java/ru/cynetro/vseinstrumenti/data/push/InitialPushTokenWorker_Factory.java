/*
 * Builds InitialPushTokenWorker objects from the two runtime arguments and an AuthRepository and
 * PreferenceStorage drawn from Dagger providers. get asks each provider once per worker, so
 * whether workers share those objects depends on how the providers are scoped. The constructor is
 * private, so create is the only way to get a factory. newInstance bypasses the providers for
 * callers that already hold the dependencies.
 */
package ru.cynetro.vseinstrumenti.data.push;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository;

public final class InitialPushTokenWorker_Factory {
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<PreferenceStorage> preferenceStorageProvider;

    private InitialPushTokenWorker_Factory(Provider<AuthRepository> authRepositoryProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public InitialPushTokenWorker get(Context appContext, WorkerParameters params) {
        return newInstance(appContext, params, this.authRepositoryProvider.get(), this.preferenceStorageProvider.get());
    }

    public static InitialPushTokenWorker_Factory create(Provider<AuthRepository> authRepositoryProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
        return new InitialPushTokenWorker_Factory(authRepositoryProvider, preferenceStorageProvider);
    }

    public static InitialPushTokenWorker newInstance(Context appContext, WorkerParameters params, AuthRepository authRepository, PreferenceStorage preferenceStorage) {
        return new InitialPushTokenWorker(appContext, params, authRepository, preferenceStorage);
    }
}
