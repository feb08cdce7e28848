/*
 * Builds PushSubscriptionsWorker objects from the two runtime arguments and a
 * PushSubscribeRepository and PreferenceStorage drawn from Dagger providers. get asks each
 * provider once per worker, so sharing depends on provider scoping. The constructor is private, so
 * create is the only way to get a factory. newInstance bypasses the providers for callers that
 * already hold the dependencies.
 */
package ru.cynetro.vseinstrumenti.data.push;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.PushSubscribeRepository;

public final class PushSubscriptionsWorker_Factory {
    private final Provider<PreferenceStorage> preferenceStorageProvider;
    private final Provider<PushSubscribeRepository> subscriptionsRepositoryProvider;

    /**
     * Takes the subscriptions repository first even though the fields are declared the other way
     * round. create and newInstance keep that same order.
     */
    private PushSubscriptionsWorker_Factory(Provider<PushSubscribeRepository> subscriptionsRepositoryProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
        this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public PushSubscriptionsWorker get(Context appContext, WorkerParameters params) {
        return newInstance(appContext, params, this.subscriptionsRepositoryProvider.get(), this.preferenceStorageProvider.get());
    }

    public static PushSubscriptionsWorker_Factory create(Provider<PushSubscribeRepository> subscriptionsRepositoryProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
        return new PushSubscriptionsWorker_Factory(subscriptionsRepositoryProvider, preferenceStorageProvider);
    }

    public static PushSubscriptionsWorker newInstance(Context appContext, WorkerParameters params, PushSubscribeRepository subscribeRepository, PreferenceStorage preferenceStorage) {
        return new PushSubscriptionsWorker(appContext, params, subscribeRepository, preferenceStorage);
    }
}
