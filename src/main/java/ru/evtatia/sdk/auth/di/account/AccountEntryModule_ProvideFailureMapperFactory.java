/*
 * Supplies a ResourceMapper by asking AccountEntryModule to build one from a Context taken from
 * the injected provider.
 */
package ru.evtatia.sdk.auth.di.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import ru.evtatia.sdk.auth.utils.ResourceMapper;

public final class AccountEntryModule_ProvideFailureMapperFactory implements Factory<ResourceMapper> {
    public final AccountEntryModule module;

    public final Provider<Context> contextProvider;

    public AccountEntryModule_ProvideFailureMapperFactory(AccountEntryModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ResourceMapper get() {
        // Each call fetches the Context again and asks the module again, so this factory caches
        // nothing.
        return provideFailureMapper(module, contextProvider.get());
    }

    public static AccountEntryModule_ProvideFailureMapperFactory create(AccountEntryModule module, Provider<Context> contextProvider) {
        return new AccountEntryModule_ProvideFailureMapperFactory(module, contextProvider);
    }

    public static ResourceMapper provideFailureMapper(AccountEntryModule module, Context context) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
        // callers never get a null mapper.
        return Preconditions.checkNotNull(module.provideFailureMapper(context));
    }
}
