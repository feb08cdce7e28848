/*
 * Supplies a Router by delegating to AccountEntryModule on each get call, keeping no instance of
 * its own.
 */
package ru.evtatia.sdk.auth.di.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.router.Router;

public final class AccountEntryModule_ProvideRouterFactory implements Factory<Router> {
    public final AccountEntryModule module;

    public AccountEntryModule_ProvideRouterFactory(AccountEntryModule module) {
        this.module = module;
    }

    @Override
    public Router get() {
        return provideRouter(module);
    }

    public static AccountEntryModule_ProvideRouterFactory create(AccountEntryModule module) {
        return new AccountEntryModule_ProvideRouterFactory(module);
    }

    public static Router provideRouter(AccountEntryModule module) {
        // Preconditions.checkNotNull turns a null from the module into a NullPointerException, so
        // a null Router is never injected.
        return Preconditions.checkNotNull(module.provideRouter());
    }
}
