/*
 * Builds a service locator from the Android context and defers creating the LazyFeatureProvider
 * until it is first requested through the lazy field. Creation pulls the signal marker from the
 * locator's device-info component and combines it with the view factory and SDK options given at
 * construction.
 */
package zone.bi.mobile.sdk;

import android.content.Context;

import dagger.internal.DoubleCheck;

import app.spay.ViewFactory;

import device.signals.ConfigHolder;
import device.signals.DeviceInfoHolder;
import device.signals.LazyFeatureProvider;
import device.signals.ServiceLocator2;
import device.signals.SignalMarker;

/**
 * Holds the dependencies of {@link LazyFeatureProvider} and creates it lazily.
 */
public final class SdkSessionFactory {

    public final ServiceLocator2 services;

    public final DoubleCheck lazy;

    public final ViewFactory config;

    public final SdkConfig options;

    public SdkSessionFactory(final Context ctx,
                             final ViewFactory config, final SdkConfig options) {
        this.services = new ServiceLocator2(ctx);
        // Dagger's DoubleCheck memoizes the provider, so calls through lazy.get() run
        // createSession once and return that same instance afterwards.
        this.lazy = (DoubleCheck) DoubleCheck.lazy(this::createSession);
        this.config = config;
        this.options = options;
    }

    public final LazyFeatureProvider createSession() {
        // The components map is looked up by class key, and the result is cast to
        // DeviceInfoHolder.
        final DeviceInfoHolder infrastructure = (DeviceInfoHolder) services.components.get(DeviceInfoHolder.class);
        // Resolved for its side effects; the value itself is not used.
        final ConfigHolder feature = (ConfigHolder) infrastructure.configProvider.get();
        final SignalMarker storage = (SignalMarker) infrastructure.signalMarkerProvider.get();

        return new LazyFeatureProvider(storage, config, options);
    }

}
