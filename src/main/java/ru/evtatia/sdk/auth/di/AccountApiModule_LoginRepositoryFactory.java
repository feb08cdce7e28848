/*
 * Supplies a LoginRepository from AccountApiModule.loginRepository. get() reads the login API,
 * client app params, server time repository and Boolean flag providers in that order. It passes
 * them with the module to the static helper, which throws NullPointerException if the module
 * returns null. Nothing is cached between calls.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.ClientAppParams;
import ru.evtatia.sdk.auth.login.LoginApi;
import ru.evtatia.sdk.auth.login.LoginRepository;
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository;

public final class AccountApiModule_LoginRepositoryFactory implements Factory<LoginRepository> {
  private final AccountApiModule module;

  private final Provider<LoginApi> loginApiProvider;

  private final Provider<ClientAppParams> clientAppParamsProvider;

  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  /**
   * Boxed value passed to the helper's boolean debug parameter.
   */
  private final Provider<Boolean> booleanProvider;

  public AccountApiModule_LoginRepositoryFactory(AccountApiModule module,
      Provider<LoginApi> loginApiProvider, Provider<ClientAppParams> clientAppParamsProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<Boolean> booleanProvider) {
    this.module = module;
    this.loginApiProvider = loginApiProvider;
    this.clientAppParamsProvider = clientAppParamsProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public LoginRepository get() {
    // Unboxing booleanProvider.get() means a null Boolean throws NullPointerException here, before
    // loginRepository runs.
    return loginRepository(module, loginApiProvider.get(), clientAppParamsProvider.get(), serverTimeRepositoryProvider.get(), booleanProvider.get());
  }

  /**
   * Equivalent to the constructor. It does not check the providers for null.
   */
  public static AccountApiModule_LoginRepositoryFactory create(AccountApiModule module,
      Provider<LoginApi> loginApiProvider, Provider<ClientAppParams> clientAppParamsProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<Boolean> booleanProvider) {
    return new AccountApiModule_LoginRepositoryFactory(module, loginApiProvider, clientAppParamsProvider, serverTimeRepositoryProvider, booleanProvider);
  }

  /**
   * Static entry point for callers that hold already-resolved values. It skips the providers
   * entirely.
   */
  public static LoginRepository loginRepository(AccountApiModule instance, LoginApi loginApi,
      ClientAppParams clientAppParams, ServerTimeRepository serverTimeRepository, boolean debug) {
    return Preconditions.checkNotNullFromProvides(instance.loginRepository(loginApi, clientAppParams, serverTimeRepository, debug));
  }
}
