package ru.evtatia.sdk.auth.di.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.router.Router;

public final class AuthEntryModule_ProvideRouterFactory implements Factory {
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
     * The module's result goes through Preconditions.checkNotNullFromProvides and is cast back to Router. Each call asks the module
     * again.
     */
    public static Router provideRouter(AuthEntryModule module) {
        return (Router) Preconditions.checkNotNullFromProvides(module.provideRouter());
    }
}
