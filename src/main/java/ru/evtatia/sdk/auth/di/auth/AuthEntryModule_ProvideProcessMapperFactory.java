package ru.evtatia.sdk.auth.di.auth;

import F7.c_2;
import F7.g_2;

import ru.evtatia.sdk.auth.router.ProcessMapper;

/**
 * Nothing is cached here. Every get() calls module.provideProcessMapper() again.
 */
public final class AuthEntryModule_ProvideProcessMapperFactory implements c_2 {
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

    /**
     * This is static, so a caller holding only the module can obtain the mapper without a factory.
     */
    public static ProcessMapper provideProcessMapper(AuthEntryModule module) {
        return (ProcessMapper) g_2.d(module.provideProcessMapper());
    }
}
