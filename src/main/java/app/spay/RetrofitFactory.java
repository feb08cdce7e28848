package app.spay;

import okhttp3.OkHttpClient;

public final class RetrofitFactory implements c8.d_2 {
    public final g9.a_2 clientProvider;

    public RetrofitFactory(g9.a_2 clientProvider) {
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
        return (retrofit2.s_2) c8.j_2.e(retrofit);
    }
}
