/*
 * Dagger factory that assembles Retrofit around the OkHttpClient taken from its provider each time
 * get runs.
 */
package app.spay;

import okhttp3.OkHttpClient;

public final class RetrofitFactory implements dagger.internal.Factory {
    public final javax.inject.Provider clientProvider;

    public RetrofitFactory(javax.inject.Provider clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public retrofit2.Retrofit get() {
        // The provider is asked again on every call, so whether the client is shared depends on
        // how that provider is scoped.
        OkHttpClient client = (OkHttpClient) this.clientProvider.get();
        // A new retrofit2.Retrofit is built on each call from ApiEndpoints.baseUrl(), the injected
        // OkHttpClient and GsonConverterFactory.create().
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder().baseUrl(ApiEndpoints.baseUrl())
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        // The builder throws IllegalArgumentException for a malformed base URL before this
        // non-null check is reached.
        return dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    }
}
