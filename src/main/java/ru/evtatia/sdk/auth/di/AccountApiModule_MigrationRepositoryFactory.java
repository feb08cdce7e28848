/*
 * Supplies a MigrationRepository from AccountApiModule.migrationRepository. get() pulls the
 * migration API, client app params, server time repository and Boolean flag from their providers
 * in that order, then calls the static helper. The helper forwards to the module and throws
 * NullPointerException if the module returns null. Each get() repeats all provider lookups and the
 * module call.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.ClientAppParams;
import ru.evtatia.sdk.auth.migration.MigrationApi;
import ru.evtatia.sdk.auth.migration.MigrationRepository;
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository;

public final class AccountApiModule_MigrationRepositoryFactory implements Factory<MigrationRepository> {
  private final AccountApiModule module;

  private final Provider<MigrationApi> migrationApiProvider;

  private final Provider<ClientAppParams> clientAppParamsProvider;

  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  /**
   * Boxed flag delivered to the boolean debugMode parameter.
   */
  private final Provider<Boolean> booleanProvider;

  public AccountApiModule_MigrationRepositoryFactory(AccountApiModule module,
      Provider<MigrationApi> migrationApiProvider,
      Provider<ClientAppParams> clientAppParamsProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<Boolean> booleanProvider) {
    this.module = module;
    this.migrationApiProvider = migrationApiProvider;
    this.clientAppParamsProvider = clientAppParamsProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public MigrationRepository get() {
    // A null Boolean from booleanProvider fails with NullPointerException during unboxing here. A
    // failing provider stops the remaining lookups, and the module is not called.
    return migrationRepository(module, migrationApiProvider.get(), clientAppParamsProvider.get(), serverTimeRepositoryProvider.get(), booleanProvider.get());
  }

  public static AccountApiModule_MigrationRepositoryFactory create(AccountApiModule module,
      Provider<MigrationApi> migrationApiProvider,
      Provider<ClientAppParams> clientAppParamsProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<Boolean> booleanProvider) {
    return new AccountApiModule_MigrationRepositoryFactory(module, migrationApiProvider, clientAppParamsProvider, serverTimeRepositoryProvider, booleanProvider);
  }

  /**
   * Can be called directly with resolved values, bypassing the providers.
   */
  public static MigrationRepository migrationRepository(AccountApiModule instance,
      MigrationApi migrationApi, ClientAppParams clientAppParams,
      ServerTimeRepository serverTimeRepository, boolean debugMode) {
    // The null check covers only the returned repository. The arguments go to the module
    // unchecked.
    return Preconditions.checkNotNullFromProvides(instance.migrationRepository(migrationApi, clientAppParams, serverTimeRepository, debugMode));
  }
}
