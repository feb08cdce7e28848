/*
 * Produces InitialPushTokenWorker.Factory objects from an auth repository provider and a
 * preference storage provider. The two providers are kept in final fields from construction
 * onward. Each get() call builds a new worker factory around those same providers through
 * newInstance().
 */
package ru.cynetro.vseinstrumenti.data.push;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialPushTokenWorker_Factory_Factory implements Factory<InitialPushTokenWorker.Factory> {
  /**
   * Held as a Provider and not as a resolved repository, so the repository is obtained only when
   * the worker factory requests it.
   */
  private final Provider authRepositoryProvider;

  private final Provider preferenceStorageProvider;

  public InitialPushTokenWorker_Factory_Factory(Provider authRepositoryProvider,
      Provider preferenceStorageProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public InitialPushTokenWorker.Factory get() {
    return newInstance(authRepositoryProvider, preferenceStorageProvider);
  }

  public static InitialPushTokenWorker_Factory_Factory create(
      Provider authRepositoryProvider,
      Provider preferenceStorageProvider) {
    // Each call builds a separate wrapper holding the given pair of providers.
    return new InitialPushTokenWorker_Factory_Factory(authRepositoryProvider, preferenceStorageProvider);
  }

  public static InitialPushTokenWorker.Factory newInstance(
      Provider authRepositoryProvider,
      Provider preferenceStorageProvider) {
    return new InitialPushTokenWorker.Factory(authRepositoryProvider, preferenceStorageProvider);
  }
}
