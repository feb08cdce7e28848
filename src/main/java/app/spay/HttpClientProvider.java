/*
 * Dagger factory that builds an OkHttpClient from the builder it gets from its provider. Each
 * get() calls build(), so each call yields a new client.
 */
package app.spay;

import okhttp3.OkHttpClient;

public final class HttpClientProvider implements dagger.internal.Factory {
    public final SdkCookieInterceptor module;
    public final javax.inject.Provider builderProvider;

    public HttpClientProvider(SdkCookieInterceptor module, javax.inject.Provider builder) {
        this.module = module;
        this.builderProvider = builder;
    }

    @Override
    public final Object get() {
        SdkCookieInterceptor module = this.module;
        OkHttpClient.Builder builder = (OkHttpClient.Builder) this.builderProvider.get();
        // Only checks the module for null. The module takes no other part in building the client.
        module.getClass();
        return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromProvides(builder.build());
    }
}
