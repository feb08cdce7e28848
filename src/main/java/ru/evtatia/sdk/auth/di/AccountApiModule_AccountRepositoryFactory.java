/*
 * Supplies an AccountRepository by passing the module and the AccountApi from its provider to
 * AccountApiModule.accountRepository. create() is a static constructor, and the static
 * accountRepository helper does the same work for callers that already hold an AccountApi.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.account.AccountApi;
import ru.evtatia.sdk.auth.account.AccountRepository;

public final class AccountApiModule_AccountRepositoryFactory implements Factory<AccountRepository> {
  private final AccountApiModule module;

  private final Provider<AccountApi> accountApiProvider;

  public AccountApiModule_AccountRepositoryFactory(AccountApiModule module,
      Provider<AccountApi> accountApiProvider) {
    this.module = module;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public AccountRepository get() {
    return accountRepository(module, accountApiProvider.get());
  }

  public static AccountApiModule_AccountRepositoryFactory create(AccountApiModule module,
      Provider<AccountApi> accountApiProvider) {
    return new AccountApiModule_AccountRepositoryFactory(module, accountApiProvider);
  }

  public static AccountRepository accountRepository(AccountApiModule instance,
      AccountApi accountApi) {
    // Throws NullPointerException if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.accountRepository(accountApi));
  }
}
