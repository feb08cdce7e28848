/*
 * Supplies an EnrollmentRepository from AccountApiModule.enrollmentRepository. get() reads four
 * providers in this order: enrollment API, client app params, server time repository and the
 * Boolean flag. It hands them with the module to the static helper, which turns a null result into
 * a NullPointerException. No value is cached, so each get() asks the module again.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.ClientAppParams;
import ru.evtatia.sdk.auth.enrollment.EnrollmentApi;
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository;
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository;

public final class AccountApiModule_EnrollmentRepositoryFactory implements Factory<EnrollmentRepository> {
  private final AccountApiModule module;

  private final Provider<EnrollmentApi> enrollmentApiProvider;

  private final Provider<ClientAppParams> clientAppParamsProvider;

  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  /**
   * Boxed flag that get() passes into the boolean debugMode parameter.
   */
  private final Provider<Boolean> booleanProvider;

  public AccountApiModule_EnrollmentRepositoryFactory(AccountApiModule module,
      Provider<EnrollmentApi> enrollmentApiProvider,
      Provider<ClientAppParams> clientAppParamsProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<Boolean> booleanProvider) {
    this.module = module;
    this.enrollmentApiProvider = enrollmentApiProvider;
    this.clientAppParamsProvider = clientAppParamsProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public EnrollmentRepository get() {
    // booleanProvider.get() is unboxed here, so a null Boolean throws NullPointerException before
    // the module is called. A provider that throws stops the later ones from running.
    return enrollmentRepository(module, enrollmentApiProvider.get(), clientAppParamsProvider.get(), serverTimeRepositoryProvider.get(), booleanProvider.get());
  }

  public static AccountApiModule_EnrollmentRepositoryFactory create(AccountApiModule module,
      Provider<EnrollmentApi> enrollmentApiProvider,
      Provider<ClientAppParams> clientAppParamsProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<Boolean> booleanProvider) {
    return new AccountApiModule_EnrollmentRepositoryFactory(module, enrollmentApiProvider, clientAppParamsProvider, serverTimeRepositoryProvider, booleanProvider);
  }

  /**
   * Can be called directly when all four dependencies are already resolved.
   */
  public static EnrollmentRepository enrollmentRepository(AccountApiModule instance,
      EnrollmentApi enrollmentApi, ClientAppParams clientAppParams,
      ServerTimeRepository serverTimeRepository, boolean debugMode) {
    return Preconditions.checkNotNullFromProvides(instance.enrollmentRepository(enrollmentApi, clientAppParams, serverTimeRepository, debugMode));
  }
}
