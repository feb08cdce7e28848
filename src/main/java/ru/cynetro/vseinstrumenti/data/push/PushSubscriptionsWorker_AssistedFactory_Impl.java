/*
 * Assisted factory that receives the runtime Context and WorkerParameters and forwards both to
 * PushSubscriptionsWorker_Factory, which adds the injected repository and preferences. Both static
 * methods wrap a new instance in a Dagger InstanceFactory, so the component hands out that one
 * fixed object. The create method narrows the return type to the concrete worker.
 */
package ru.cynetro.vseinstrumenti.data.push;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class PushSubscriptionsWorker_AssistedFactory_Impl implements PushSubscriptionsWorker_AssistedFactory {
    private final PushSubscriptionsWorker_Factory delegateFactory;

    @Override
    public PushSubscriptionsWorker create(Context context, WorkerParameters workerParameters) {
        return this.delegateFactory.get(context, workerParameters);
    }

    /**
     * Raw-typed twin of createFactoryProvider. Each call builds a separate instance.
     */
    public static dagger.internal.Provider create(PushSubscriptionsWorker_Factory delegateFactory) {
        return InstanceFactory.create(new PushSubscriptionsWorker_AssistedFactory_Impl(delegateFactory));
    }

    public static dagger.internal.Provider<PushSubscriptionsWorker_AssistedFactory> createFactoryProvider(PushSubscriptionsWorker_Factory delegateFactory) {
        return InstanceFactory.create(new PushSubscriptionsWorker_AssistedFactory_Impl(delegateFactory));
    }

    PushSubscriptionsWorker_AssistedFactory_Impl(PushSubscriptionsWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
