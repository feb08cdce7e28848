package app.spay;

import okhttp3.OkHttpClient;

/**
 * Builds the client from the provided builder without adding anything to it.
 */
public final class HttpClientProvider implements c8.d_2 {
    public final SdkCookieInterceptor module;
    public final g9.a_2 builderProvider;

    public HttpClientProvider(SdkCookieInterceptor module, g9.a_2 builder) {
        this.module = module;
        this.builderProvider = builder;
    }

    @Override
    public final Object get() {
        SdkCookieInterceptor module = this.module;
        OkHttpClient.Builder builder = (OkHttpClient.Builder) this.builderProvider.get();
        // Only a null check; module adds nothing to the client.
        module.getClass();
        return (OkHttpClient) c8.j_2.e(builder.build());
    }
}
