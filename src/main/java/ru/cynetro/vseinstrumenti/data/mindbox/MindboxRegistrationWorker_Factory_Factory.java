/*
 * Builds MindboxRegistrationWorker.Factory objects. Two providers, for the Mindbox repository and
 * for preference storage, are stored when the object is constructed. Each get() call then forwards
 * them through newInstance() into a new worker factory, so repeated calls yield distinct factories
 * over the same providers.
 */
package ru.cynetro.vseinstrumenti.data.mindbox;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MindboxRegistrationWorker_Factory_Factory implements Factory<MindboxRegistrationWorker.Factory> {
  private final Provider mindboxRepositoryProvider;

  private final Provider preferenceStorageProvider;

  public MindboxRegistrationWorker_Factory_Factory(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    this.mindboxRepositoryProvider = mindboxRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public MindboxRegistrationWorker.Factory get() {
    return newInstance(mindboxRepositoryProvider, preferenceStorageProvider);
  }

  public static MindboxRegistrationWorker_Factory_Factory create(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    return new MindboxRegistrationWorker_Factory_Factory(mindboxRepositoryProvider, preferenceStorageProvider);
  }

  /**
   * Static so that callers holding providers can build a factory without first creating this
   * wrapper.
   */
  public static MindboxRegistrationWorker.Factory newInstance(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    // Passes the providers through unresolved, so their values are obtained only when the worker
    // factory asks for them.
    return new MindboxRegistrationWorker.Factory(mindboxRepositoryProvider, preferenceStorageProvider);
  }
}
