/*
 * Dagger factory method that builds the API service through the app module from Gson, the HTTP
 * client and the endpoint provider. A null result from the module is rejected with an exception.
 */
package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.EndpointProvider;

public abstract class ApiServiceProvider implements Factory {
    public static ApiService provideApiService(AppModule appModule, Gson gson, OkHttpClient okHttpClient, EndpointProvider endpointProvider) {
        return Preconditions.checkNotNullFromProvides(appModule.provideApiService(gson, okHttpClient, endpointProvider));
    }
}
