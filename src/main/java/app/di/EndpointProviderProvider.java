/*
 * Dagger factory method that asks the app module for the endpoint provider, passing preference
 * storage, app info and the local data source. The HTTP client and API service factories both take
 * this endpoint provider, so it has to be built before either of them.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.EndpointProvider;
import ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository;

public abstract class EndpointProviderProvider implements Factory {
    public static EndpointProvider provideEndpointProvider(AppModule appModule, PreferenceStorage preferenceStorage, AppInfoRepository appInfoRepository, LocalDataSource localDataSource) {
        return Preconditions.checkNotNullFromProvides(appModule.provideEndpointProvider(preferenceStorage, appInfoRepository, localDataSource));
    }
}
