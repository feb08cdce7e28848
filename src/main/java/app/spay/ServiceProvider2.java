/*
 * Dagger factory that builds a signal collector from a Context and an OkHttpClient through
 * SignalCollectorFactory.
 */
package app.spay;

import android.content.Context;

import okhttp3.OkHttpClient;

import device.signals.SignalCollector;

public final class ServiceProvider2 implements dagger.internal.Factory {
    public final dagger.internal.Factory contextProvider;
    public final javax.inject.Provider clientProvider;

    public ServiceProvider2(dagger.internal.Factory factory, javax.inject.Provider provider) {
        this.contextProvider = factory;
        this.clientProvider = provider;
    }

    @Override
    public final Object get() {
        // Both values are read from their providers on every call. The context factory must yield
        // a Context and the client provider an OkHttpClient, or the casts throw.
        return dagger.internal.Preconditions.checkNotNullFromProvides(SignalCollectorFactory.create((Context) contextProvider.get(), (OkHttpClient) clientProvider.get()));
    }
}
