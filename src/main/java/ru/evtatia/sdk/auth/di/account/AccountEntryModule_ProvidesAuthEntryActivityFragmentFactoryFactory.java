/*
 * Supplies an ActivityFragmentFactory by handing the module a map from classes to raw Providers.
 * The map is read from mapProvider at each get call, not at construction, so each call passes the
 * map mapProvider returns at that moment.
 */
package ru.evtatia.sdk.auth.di.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Map;

import ru.evtatia.sdk.auth.di.ActivityFragmentFactory;

public final class AccountEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory implements Factory<ActivityFragmentFactory> {
    public final AccountEntryModule module;

    /**
     * The map's values are raw Provider types, so the element type each class key yields is not
     * checked by this factory.
     */
    public final Provider<Map<Class<?>, Provider>> mapProvider;

    public AccountEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory(AccountEntryModule module, Provider<Map<Class<?>, Provider>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    @Override
    public ActivityFragmentFactory get() {
        return providesAuthEntryActivityFragmentFactory(module, mapProvider.get());
    }

    public static AccountEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory create(AccountEntryModule module, Provider<Map<Class<?>, Provider>> mapProvider) {
        return new AccountEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory(module, mapProvider);
    }

    public static ActivityFragmentFactory providesAuthEntryActivityFragmentFactory(AccountEntryModule module, Map<Class<?>, Provider> mapProvider) {
        // A null factory from the module fails here with NullPointerException rather than being
        // injected.
        return Preconditions.checkNotNull(module.providesAuthEntryActivityFragmentFactory(mapProvider));
    }
}
