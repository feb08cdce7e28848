package ru.cynetro.vseinstrumenti.data.remote;

import c8.d_2;
import c8.k_2;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository;

/**
 * Factory for EndpointProvider. The three providers are stored as given and are asked for their
 * values only when get runs.
 */
public final class EndpointProvider_Factory implements d_2 {
  private final k_2 preferenceStorageProvider;

  private final k_2 appInfoRepositoryProvider;

  private final k_2 databaseStorageProvider;

  private EndpointProvider_Factory(k_2 preferenceStorageProvider,
      k_2 appInfoRepositoryProvider,
      k_2 databaseStorageProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.appInfoRepositoryProvider = appInfoRepositoryProvider;
    this.databaseStorageProvider = databaseStorageProvider;
  }

  @Override
  public EndpointProvider get() {
    // Each call resolves all three providers again and builds a new EndpointProvider. A provider
    // yielding the wrong type throws ClassCastException here, not in create.
    return newInstance((PreferenceStorage) preferenceStorageProvider.get(),
        (AppInfoRepository) appInfoRepositoryProvider.get(),
        (LocalDataSource) databaseStorageProvider.get());
  }

  public static EndpointProvider_Factory create(
      k_2 preferenceStorageProvider,
      k_2 appInfoRepositoryProvider,
      k_2 databaseStorageProvider) {
    return new EndpointProvider_Factory(preferenceStorageProvider, appInfoRepositoryProvider, databaseStorageProvider);
  }

  /**
   * Argument order must match the EndpointProvider constructor: preferences, app info, then local
   * data source.
   */
  public static EndpointProvider newInstance(PreferenceStorage preferenceStorage, AppInfoRepository appInfoRepository, LocalDataSource databaseStorage) {
    return new EndpointProvider(preferenceStorage, appInfoRepository, databaseStorage);
  }
}
