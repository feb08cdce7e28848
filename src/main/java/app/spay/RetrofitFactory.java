package app.spay;

import okhttp3.OkHttpClient;

public final class RetrofitFactory implements dagger.internal.Factory {
    public final javax.inject.Provider clientProvider;

    public RetrofitFactory(javax.inject.Provider clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public retrofit2.s_2 get() {
        OkHttpClient client = (OkHttpClient) this.clientProvider.get();
        // A new retrofit2.s_2 is built on each call from ApiEndpoints.baseUrl(), the injected
        // OkHttpClient and rb.a_2.a().
        retrofit2.s_2 retrofit = new retrofit2.s_2.b_2().c(ApiEndpoints.baseUrl())
                .g(client)
                .b(rb.a_2.a())
                .e();
        return (retrofit2.s_2) dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    }
}
