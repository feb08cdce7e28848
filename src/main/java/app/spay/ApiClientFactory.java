package app.spay;

import okhttp3.OkHttpClient;

/**
 * Each get() builds a new ApiClient from the current config, OkHttp builder and SDK environment,
 * read in that order.
 */
public final class ApiClientFactory implements c8.d_2 {
    public final g9.a_2 configProvider;
    public final g9.a_2 clientBuilderProvider;
    public final g9.a_2 environmentProvider;

    public ApiClientFactory(g9.a_2 configProvider, g9.a_2 clientBuilderProvider, g9.a_2 environmentProvider) {
        this.configProvider = configProvider;
        this.clientBuilderProvider = clientBuilderProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final Object get() {
        NetworkConfig config = (NetworkConfig) configProvider.get();
        OkHttpClient.Builder builder = (OkHttpClient.Builder) clientBuilderProvider.get();
        SdkEnvironment environment = (SdkEnvironment) environmentProvider.get();
        return (ApiClient) c8.j_2.e(new ApiClient(config, builder, environment));
    }
}
