/*
 * Creates MindboxWorker.Factory objects. A Mindbox repository provider and a preference storage
 * provider are captured in the constructor. Each get() call wraps them in a new
 * MindboxWorker.Factory via newInstance().
 */
package ru.cynetro.vseinstrumenti.data.mindbox;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MindboxWorker_Factory_Factory implements Factory<MindboxWorker.Factory> {
  private final Provider mindboxRepositoryProvider;

  private final Provider preferenceStorageProvider;

  public MindboxWorker_Factory_Factory(Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    this.mindboxRepositoryProvider = mindboxRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public MindboxWorker.Factory get() {
    // Each call returns a new factory object, but every one of them receives the same two stored
    // providers.
    return newInstance(mindboxRepositoryProvider, preferenceStorageProvider);
  }

  public static MindboxWorker_Factory_Factory create(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    return new MindboxWorker_Factory_Factory(mindboxRepositoryProvider, preferenceStorageProvider);
  }

  public static MindboxWorker.Factory newInstance(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    // Provider order matters: repository first, preference storage second.
    return new MindboxWorker.Factory(mindboxRepositoryProvider, preferenceStorageProvider);
  }
}
