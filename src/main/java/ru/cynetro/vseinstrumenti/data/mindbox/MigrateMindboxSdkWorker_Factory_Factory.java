/*
 * Builds MigrateMindboxSdkWorker.Factory objects from two stored providers, one for the Mindbox
 * repository and one for preference storage. The constructor or create() captures the providers
 * once, and each get() passes those same providers into a new factory through newInstance().
 */
package ru.cynetro.vseinstrumenti.data.mindbox;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrateMindboxSdkWorker_Factory_Factory implements Factory<MigrateMindboxSdkWorker.Factory> {
  private final Provider mindboxRepositoryProvider;

  private final Provider preferenceStorageProvider;

  public MigrateMindboxSdkWorker_Factory_Factory(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    this.mindboxRepositoryProvider = mindboxRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public MigrateMindboxSdkWorker.Factory get() {
    // Hands over the Provider objects themselves rather than values taken from them, so nothing is
    // resolved when the factory is built.
    return newInstance(mindboxRepositoryProvider, preferenceStorageProvider);
  }

  public static MigrateMindboxSdkWorker_Factory_Factory create(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    return new MigrateMindboxSdkWorker_Factory_Factory(mindboxRepositoryProvider, preferenceStorageProvider);
  }

  public static MigrateMindboxSdkWorker.Factory newInstance(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    return new MigrateMindboxSdkWorker.Factory(mindboxRepositoryProvider, preferenceStorageProvider);
  }
}
