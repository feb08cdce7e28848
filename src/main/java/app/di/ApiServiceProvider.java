package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import provision.ProviderFactory;
import provision.ProvisionChecks;

import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.EndpointProvider;

public abstract class ApiServiceProvider implements ProviderFactory {
    /**
     * Gson, client and endpoint provider are forwarded unchanged. This class only adds
     * requireProvided and the cast.
     */
    public static ApiService provideApiService(AppModule appModule, Gson gson, OkHttpClient okHttpClient, EndpointProvider endpointProvider) {
        return (ApiService) ProvisionChecks.requireProvided(appModule.provideApiService(gson, okHttpClient, endpointProvider));
    }
}
