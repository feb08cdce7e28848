/*
 * Builds EndpointProvider instances for Dagger from three dependencies: a PreferenceStorage, an
 * AppInfoRepository and a LocalDataSource. create wraps three providers in a factory. get resolves
 * those providers and passes the results to newInstance. newInstance calls the EndpointProvider
 * constructor directly, so code that already holds the three objects can skip the providers.
 */
package ru.cynetro.vseinstrumenti.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository;

public final class EndpointProvider_Factory implements Factory {
  private final Provider preferenceStorageProvider;

  private final Provider appInfoRepositoryProvider;

  private final Provider databaseStorageProvider;

  private EndpointProvider_Factory(Provider preferenceStorageProvider,
      Provider appInfoRepositoryProvider,
      Provider databaseStorageProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.appInfoRepositoryProvider = appInfoRepositoryProvider;
    this.databaseStorageProvider = databaseStorageProvider;
  }

  @Override
  public EndpointProvider get() {
    return newInstance((PreferenceStorage) preferenceStorageProvider.get(),
        (AppInfoRepository) appInfoRepositoryProvider.get(),
        (LocalDataSource) databaseStorageProvider.get());
  }

  public static EndpointProvider_Factory create(
      Provider preferenceStorageProvider,
      Provider appInfoRepositoryProvider,
      Provider databaseStorageProvider) {
    return new EndpointProvider_Factory(preferenceStorageProvider, appInfoRepositoryProvider, databaseStorageProvider);
  }

  public static EndpointProvider newInstance(PreferenceStorage preferenceStorage, AppInfoRepository appInfoRepository, LocalDataSource databaseStorage) {
    return new EndpointProvider(preferenceStorage, appInfoRepository, databaseStorage);
  }
}
