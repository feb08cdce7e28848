/*
 * Builds an ActivityFragmentFactory from a map of classes to providers. get() reads the map from
 * mapProvider, and the static method hands it to the module and null-checks the result.
 */
package ru.evtatia.sdk.auth.di.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Map;

import ru.evtatia.sdk.auth.di.ActivityFragmentFactory;

public final class AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory implements Factory {
    public final AuthEntryModule module;
    public final Provider mapProvider;

    @Override
    public ActivityFragmentFactory get() {
        return providesAuthEntryActivityFragmentFactory(module, (Map) mapProvider.get());
    }
    /**
     * Both arguments are only stored here, so the map is not read until get() is called.
     */
    public AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory(
            AuthEntryModule module,
            Provider mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    public static AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory create(
            AuthEntryModule module,
            Provider mapProvider) {
        return new AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory(module, mapProvider);
    }

    /**
     * The map, keyed by Class with Provider values, is fetched from mapProvider on every get() and
     * handed unchanged to the module.
     */
    public static ActivityFragmentFactory providesAuthEntryActivityFragmentFactory(AuthEntryModule module, Map<Class<?>, Provider> map) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null;
        // otherwise the result is cast to ActivityFragmentFactory.
        return (ActivityFragmentFactory) Preconditions.checkNotNullFromProvides(module.providesAuthEntryActivityFragmentFactory(map));
    }
}
