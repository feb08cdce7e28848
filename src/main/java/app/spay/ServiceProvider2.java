package app.spay;

import android.content.Context;

import okhttp3.OkHttpClient;

import device.signals.SignalCollector;

/**
 * Builds a SignalCollector from the context and client values current at get time.
 */
public final class ServiceProvider2 implements c8.d_2 {
    public final c8.d_2 contextProvider;
    public final g9.a_2 clientProvider;

    public ServiceProvider2(c8.d_2 factory, g9.a_2 provider) {
        this.contextProvider = factory;
        this.clientProvider = provider;
    }

    @Override
    public final Object get() {
        return (SignalCollector) c8.j_2.e(SignalCollectorFactory.create((Context) contextProvider.get(), (OkHttpClient) clientProvider.get()));
    }
}
