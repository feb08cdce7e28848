/*
 * Dagger factory that builds a new ApiClient on every get() call from a network config, an OkHttp
 * client builder and the SDK environment, each taken from its own provider at call time.
 */
package app.spay;

import okhttp3.OkHttpClient;

public final class ApiClientFactory implements dagger.internal.Factory {
    public final javax.inject.Provider configProvider;
    public final javax.inject.Provider clientBuilderProvider;
    public final javax.inject.Provider environmentProvider;

    public ApiClientFactory(javax.inject.Provider configProvider, javax.inject.Provider clientBuilderProvider, javax.inject.Provider environmentProvider) {
        this.configProvider = configProvider;
        this.clientBuilderProvider = clientBuilderProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final Object get() {
        NetworkConfig config = (NetworkConfig) configProvider.get();
        OkHttpClient.Builder builder = (OkHttpClient.Builder) clientBuilderProvider.get();
        SdkEnvironment environment = (SdkEnvironment) environmentProvider.get();
        // checkNotNullFromProvides throws only on null, and a freshly constructed object is never
        // null, so this always returns the new client.
        return (ApiClient) dagger.internal.Preconditions.checkNotNullFromProvides(new ApiClient(config, builder, environment));
    }
}
