/*
 * Assisted factory that receives the runtime Context and WorkerParameters and forwards both to
 * InitialPushTokenWorker_Factory, which adds the injected repository and preferences. Both static
 * methods wrap a new instance in a Dagger InstanceFactory, so the component hands out that one
 * fixed object. The create method narrows the return type to the concrete worker.
 */
package ru.cynetro.vseinstrumenti.data.push;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class InitialPushTokenWorker_AssistedFactory_Impl implements InitialPushTokenWorker_AssistedFactory {
    private final InitialPushTokenWorker_Factory delegateFactory;

    @Override
    public InitialPushTokenWorker create(Context context, WorkerParameters workerParameters) {
        return this.delegateFactory.get(context, workerParameters);
    }

    /**
     * Raw-typed twin of createFactoryProvider. Each call builds a separate instance.
     */
    public static dagger.internal.Provider create(InitialPushTokenWorker_Factory delegateFactory) {
        return InstanceFactory.create(new InitialPushTokenWorker_AssistedFactory_Impl(delegateFactory));
    }

    public static dagger.internal.Provider<InitialPushTokenWorker_AssistedFactory> createFactoryProvider(InitialPushTokenWorker_Factory delegateFactory) {
        return InstanceFactory.create(new InitialPushTokenWorker_AssistedFactory_Impl(delegateFactory));
    }

    InitialPushTokenWorker_AssistedFactory_Impl(InitialPushTokenWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
