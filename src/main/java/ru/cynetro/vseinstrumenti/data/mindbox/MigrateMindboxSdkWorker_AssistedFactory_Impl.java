/*
 * Assisted factory that receives the runtime Context and WorkerParameters and forwards both to
 * MigrateMindboxSdkWorker_Factory, which adds the injected repository and preferences. Both static
 * methods wrap a new instance in a Dagger InstanceFactory, so the component hands out that one
 * fixed object. The create method narrows the return type to the concrete worker.
 */
package ru.cynetro.vseinstrumenti.data.mindbox;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class MigrateMindboxSdkWorker_AssistedFactory_Impl implements MigrateMindboxSdkWorker_AssistedFactory {
    private final MigrateMindboxSdkWorker_Factory delegateFactory;

    @Override
    public MigrateMindboxSdkWorker create(Context context, WorkerParameters workerParameters) {
        return this.delegateFactory.get(context, workerParameters);
    }

    /**
     * Raw-typed twin of createFactoryProvider. Each call builds a separate instance.
     */
    public static dagger.internal.Provider create(MigrateMindboxSdkWorker_Factory delegateFactory) {
        return InstanceFactory.create(new MigrateMindboxSdkWorker_AssistedFactory_Impl(delegateFactory));
    }

    public static dagger.internal.Provider<MigrateMindboxSdkWorker_AssistedFactory> createFactoryProvider(MigrateMindboxSdkWorker_Factory delegateFactory) {
        return InstanceFactory.create(new MigrateMindboxSdkWorker_AssistedFactory_Impl(delegateFactory));
    }

    MigrateMindboxSdkWorker_AssistedFactory_Impl(MigrateMindboxSdkWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
