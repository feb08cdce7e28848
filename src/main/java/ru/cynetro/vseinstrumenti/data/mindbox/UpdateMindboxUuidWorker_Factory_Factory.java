/*
 * Supplies UpdateMindboxUuidWorker.Factory objects built from a Mindbox repository provider and a
 * preference storage provider. create() wraps the two providers in a new instance of this class.
 * get() then hands them to newInstance(), which constructs the worker factory around them.
 */
package ru.cynetro.vseinstrumenti.data.mindbox;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateMindboxUuidWorker_Factory_Factory implements Factory<UpdateMindboxUuidWorker.Factory> {
  private final Provider mindboxRepositoryProvider;

  private final Provider preferenceStorageProvider;

  public UpdateMindboxUuidWorker_Factory_Factory(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    this.mindboxRepositoryProvider = mindboxRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public UpdateMindboxUuidWorker.Factory get() {
    // The providers are forwarded rather than resolved here, so building the factory does not yet
    // fetch the repository or the storage.
    return newInstance(mindboxRepositoryProvider, preferenceStorageProvider);
  }

  public static UpdateMindboxUuidWorker_Factory_Factory create(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    return new UpdateMindboxUuidWorker_Factory_Factory(mindboxRepositoryProvider, preferenceStorageProvider);
  }

  /**
   * Also usable directly with providers, bypassing the stored fields.
   */
  public static UpdateMindboxUuidWorker.Factory newInstance(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    return new UpdateMindboxUuidWorker.Factory(mindboxRepositoryProvider, preferenceStorageProvider);
  }
}
