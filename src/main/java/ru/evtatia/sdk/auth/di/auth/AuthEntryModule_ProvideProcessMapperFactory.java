/*
 * Gets a ProcessMapper from the module's no-argument provideProcessMapper. get() delegates to the
 * static method, so both go through the same null check.
 */
package ru.evtatia.sdk.auth.di.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.router.ProcessMapper;

public final class AuthEntryModule_ProvideProcessMapperFactory implements Factory {
    public final AuthEntryModule module;

    @Override
    public ProcessMapper get() {
        return provideProcessMapper(module);
    }

    public AuthEntryModule_ProvideProcessMapperFactory(AuthEntryModule module) {
        this.module = module;
    }

    public static AuthEntryModule_ProvideProcessMapperFactory create(AuthEntryModule module) {
        return new AuthEntryModule_ProvideProcessMapperFactory(module);
    }

    public static ProcessMapper provideProcessMapper(AuthEntryModule module) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
        // null never reaches an injection site.
        return (ProcessMapper) Preconditions.checkNotNullFromProvides(module.provideProcessMapper());
    }
}
