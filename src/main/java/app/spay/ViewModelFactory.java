package app.spay;

import android.content.Context;

public final class ViewModelFactory implements c8.d_2 {
    public final c8.d_2 contextProvider;
    public final g9.a_2 apiClientProvider;
    public final g9.a_2 environmentProvider;

    /**
     * connectionSettings is accepted but not stored.
     */
    public ViewModelFactory(c8.d_2 contextProvider, g9.a_2 apiClientProvider, ConnectionSettings connectionSettings,
            g9.a_2 environmentProvider) {
        this.contextProvider = contextProvider;
        this.apiClientProvider = apiClientProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final Object get() {
        // All providers and the stub responses are resolved on every call, whichever branch is
        // taken.
        Context context = (Context) contextProvider.get();
        ApiClient apiClient = (ApiClient) apiClientProvider.get();
        StubResponses responses = (StubResponses) c8.j_2.e(new StubResponses());
        SdkEnvironment environment = (SdkEnvironment) environmentProvider.get();
        // SdkConfig.mode equal to 5 selects OperationTarget with stub responses. Any other mode
        // uses PaymentApiRepository over the ApiClient.
        return (PaymentRepository) c8.j_2.e(SdkConfig.mode == 5 ? new OperationTarget(context, responses, environment)
                : new PaymentApiRepository(apiClient, environment));
    }
}
