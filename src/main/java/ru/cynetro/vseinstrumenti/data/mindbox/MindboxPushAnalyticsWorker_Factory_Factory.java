/*
 * Builds MindboxPushAnalyticsWorker.Factory objects from a Mindbox repository provider and a
 * preference storage provider. Both are fixed at construction, and get() delegates to the static
 * newInstance(), so every factory it returns shares the same two providers.
 */
package ru.cynetro.vseinstrumenti.data.mindbox;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MindboxPushAnalyticsWorker_Factory_Factory implements Factory<MindboxPushAnalyticsWorker.Factory> {
  private final Provider mindboxRepositoryProvider;

  private final Provider preferenceStorageProvider;

  public MindboxPushAnalyticsWorker_Factory_Factory(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    this.mindboxRepositoryProvider = mindboxRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public MindboxPushAnalyticsWorker.Factory get() {
    return newInstance(mindboxRepositoryProvider, preferenceStorageProvider);
  }

  /**
   * Returns a new instance on each call, unlike a shared singleton, because each one holds its own
   * pair of providers.
   */
  public static MindboxPushAnalyticsWorker_Factory_Factory create(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    return new MindboxPushAnalyticsWorker_Factory_Factory(mindboxRepositoryProvider, preferenceStorageProvider);
  }

  public static MindboxPushAnalyticsWorker.Factory newInstance(
      Provider mindboxRepositoryProvider,
      Provider preferenceStorageProvider) {
    // The argument order must match the factory constructor: repository provider first, then
    // preference storage.
    return new MindboxPushAnalyticsWorker.Factory(mindboxRepositoryProvider, preferenceStorageProvider);
  }
}
