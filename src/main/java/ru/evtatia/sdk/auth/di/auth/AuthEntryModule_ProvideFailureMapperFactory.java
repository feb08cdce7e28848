/*
 * Turns a Context from contextProvider into a ResourceMapper by calling the module's
 * provideFailureMapper. get() and the static provideFailureMapper share this path, and the static
 * form lets a caller pass a Context directly.
 */
package ru.evtatia.sdk.auth.di.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import ru.evtatia.sdk.auth.utils.ResourceMapper;

public final class AuthEntryModule_ProvideFailureMapperFactory implements Factory {
    public final AuthEntryModule module;
    public final Provider contextProvider;

    @Override
    public ResourceMapper get() {
        // Each get() fetches the Context again and asks the module again, so this class caches
        // nothing.
        return provideFailureMapper(module, (Context) contextProvider.get());
    }

    public AuthEntryModule_ProvideFailureMapperFactory(AuthEntryModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AuthEntryModule_ProvideFailureMapperFactory create(AuthEntryModule module, Provider contextProvider) {
        return new AuthEntryModule_ProvideFailureMapperFactory(module, contextProvider);
    }

    public static ResourceMapper provideFailureMapper(AuthEntryModule module, Context context) {
        return (ResourceMapper) Preconditions.checkNotNullFromProvides(module.provideFailureMapper(context));
    }
}
