package ru.evtatia.sdk.auth.di.auth;

import F7.c_2;
import F7.g_2;

import ru.evtatia.sdk.auth.router.Router;

public final class AuthEntryModule_ProvideRouterFactory implements c_2 {
    public final AuthEntryModule module;

    @Override
    public Router get() {
        return provideRouter(module);
    }

    public AuthEntryModule_ProvideRouterFactory(AuthEntryModule module) {
        this.module = module;
    }

    public static AuthEntryModule_ProvideRouterFactory create(AuthEntryModule module) {
        return new AuthEntryModule_ProvideRouterFactory(module);
    }

    /**
     * The module's result goes through g_2.d and is cast back to Router. Each call asks the module
     * again.
     */
    public static Router provideRouter(AuthEntryModule module) {
        return (Router) g_2.d(module.provideRouter());
    }
}
