/*
 * Builds MigrateMindboxSdkWorker objects from the two runtime arguments and a MindboxRepository
 * and PreferenceStorage drawn from Dagger providers. get asks each provider once per worker, so
 * whether workers share those objects depends on how the providers are scoped. The constructor is
 * private, so create is the only way to get a factory. newInstance bypasses the providers for
 * callers that already hold the dependencies.
 */
package ru.cynetro.vseinstrumenti.data.mindbox;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.MindboxRepository;

public final class MigrateMindboxSdkWorker_Factory {
    private final Provider<MindboxRepository> mindboxRepositoryProvider;
    private final Provider<PreferenceStorage> preferenceStorageProvider;

    private MigrateMindboxSdkWorker_Factory(Provider<MindboxRepository> mindboxRepositoryProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
        this.mindboxRepositoryProvider = mindboxRepositoryProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public MigrateMindboxSdkWorker get(Context appContext, WorkerParameters params) {
        return newInstance(appContext, params, this.mindboxRepositoryProvider.get(), this.preferenceStorageProvider.get());
    }

    public static MigrateMindboxSdkWorker_Factory create(Provider<MindboxRepository> mindboxRepositoryProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
        return new MigrateMindboxSdkWorker_Factory(mindboxRepositoryProvider, preferenceStorageProvider);
    }

    public static MigrateMindboxSdkWorker newInstance(Context appContext, WorkerParameters params, MindboxRepository mindboxRepository, PreferenceStorage preferenceStorage) {
        return new MigrateMindboxSdkWorker(appContext, params, mindboxRepository, preferenceStorage);
    }
}
