/*
 * Supplies a PasswordRecoveryRepository from AccountApiModule.passwordRecoveryRepository. get()
 * reads the password recovery API, client app params, server time repository and Boolean flag
 * providers in that order, and passes the results with the module to the static helper. The helper
 * rejects a null repository with NullPointerException. Since nothing is cached, every get()
 * queries the providers and the module anew.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.ClientAppParams;
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryApi;
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository;
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository;

public final class AccountApiModule_PasswordRecoveryRepositoryFactory implements Factory<PasswordRecoveryRepository> {
  private final AccountApiModule module;

  private final Provider<PasswordRecoveryApi> passwordRecoveryApiProvider;

  private final Provider<ClientAppParams> clientAppParamsProvider;

  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  /**
   * Boxed flag that reaches the helper as the boolean debugMode.
   */
  private final Provider<Boolean> booleanProvider;

  public AccountApiModule_PasswordRecoveryRepositoryFactory(AccountApiModule module,
      Provider<PasswordRecoveryApi> passwordRecoveryApiProvider,
      Provider<ClientAppParams> clientAppParamsProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<Boolean> booleanProvider) {
    this.module = module;
    this.passwordRecoveryApiProvider = passwordRecoveryApiProvider;
    this.clientAppParamsProvider = clientAppParamsProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public PasswordRecoveryRepository get() {
    // If booleanProvider returns null, unboxing throws NullPointerException here before the module
    // runs. Any provider exception likewise ends the call early.
    return passwordRecoveryRepository(module, passwordRecoveryApiProvider.get(), clientAppParamsProvider.get(), serverTimeRepositoryProvider.get(), booleanProvider.get());
  }

  /**
   * Same as the constructor. The providers are stored as given and first used on get().
   */
  public static AccountApiModule_PasswordRecoveryRepositoryFactory create(AccountApiModule module,
      Provider<PasswordRecoveryApi> passwordRecoveryApiProvider,
      Provider<ClientAppParams> clientAppParamsProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<Boolean> booleanProvider) {
    return new AccountApiModule_PasswordRecoveryRepositoryFactory(module, passwordRecoveryApiProvider, clientAppParamsProvider, serverTimeRepositoryProvider, booleanProvider);
  }

  /**
   * Lets callers with already-resolved dependencies build the repository without providers.
   */
  public static PasswordRecoveryRepository passwordRecoveryRepository(AccountApiModule instance,
      PasswordRecoveryApi passwordRecoveryApi, ClientAppParams clientAppParams,
      ServerTimeRepository serverTimeRepository, boolean debugMode) {
    return Preconditions.checkNotNullFromProvides(instance.passwordRecoveryRepository(passwordRecoveryApi, clientAppParams, serverTimeRepository, debugMode));
  }
}
