/*
 * Assisted factory that receives the runtime Context and WorkerParameters and forwards both to
 * UpdateMindboxUuidWorker_Factory, which adds the injected repository and preferences. Both static
 * methods wrap a new instance in a Dagger InstanceFactory, so the component hands out that one
 * fixed object. The create method narrows the return type to the concrete worker.
 */
package ru.cynetro.vseinstrumenti.data.mindbox;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class UpdateMindboxUuidWorker_AssistedFactory_Impl implements UpdateMindboxUuidWorker_AssistedFactory {
    private final UpdateMindboxUuidWorker_Factory delegateFactory;

    @Override
    public UpdateMindboxUuidWorker create(Context context, WorkerParameters workerParameters) {
        return this.delegateFactory.get(context, workerParameters);
    }

    /**
     * Raw-typed twin of createFactoryProvider. Each call builds a separate instance.
     */
    public static dagger.internal.Provider create(UpdateMindboxUuidWorker_Factory delegateFactory) {
        return InstanceFactory.create(new UpdateMindboxUuidWorker_AssistedFactory_Impl(delegateFactory));
    }

    public static dagger.internal.Provider<UpdateMindboxUuidWorker_AssistedFactory> createFactoryProvider(UpdateMindboxUuidWorker_Factory delegateFactory) {
        return InstanceFactory.create(new UpdateMindboxUuidWorker_AssistedFactory_Impl(delegateFactory));
    }

    UpdateMindboxUuidWorker_AssistedFactory_Impl(UpdateMindboxUuidWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
