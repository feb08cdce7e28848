/*
 * Supplies a ProcessMapper by delegating to AccountEntryModule, with no dependencies beyond the
 * module itself.
 */
package ru.evtatia.sdk.auth.di.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.router.ProcessMapper;

public final class AccountEntryModule_ProvideProcessMapperFactory implements Factory<ProcessMapper> {
    public final AccountEntryModule module;

    public AccountEntryModule_ProvideProcessMapperFactory(AccountEntryModule module) {
        this.module = module;
    }

    @Override
    public ProcessMapper get() {
        // No instance is kept, so each get call runs the module method again.
        return provideProcessMapper(module);
    }

    public static AccountEntryModule_ProvideProcessMapperFactory create(AccountEntryModule module) {
        return new AccountEntryModule_ProvideProcessMapperFactory(module);
    }

    public static ProcessMapper provideProcessMapper(AccountEntryModule module) {
        // A null from the module throws NullPointerException here instead of reaching the
        // injection site.
        return Preconditions.checkNotNull(module.provideProcessMapper());
    }
}
