/*
 * Dagger factory that chooses the payment repository on every get() call. When SdkConfig.mode
 * equals 5, it builds an OperationTarget over the context, a new StubResponses and the
 * environment; otherwise it builds a PaymentApiRepository over the API client and the environment.
 */
package app.spay;

import android.content.Context;

public final class ViewModelFactory implements dagger.internal.Factory {
    public final dagger.internal.Factory contextProvider;
    public final javax.inject.Provider apiClientProvider;
    public final javax.inject.Provider environmentProvider;

    public ViewModelFactory(dagger.internal.Factory contextProvider, javax.inject.Provider apiClientProvider, ConnectionSettings connectionSettings,
            javax.inject.Provider environmentProvider) {
        this.contextProvider = contextProvider;
        this.apiClientProvider = apiClientProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        // The API client and the StubResponses are both obtained before the mode check, so both
        // are produced whichever branch is taken.
        ApiClient apiClient = (ApiClient) apiClientProvider.get();
        StubResponses responses = (StubResponses) dagger.internal.Preconditions.checkNotNullFromProvides(new StubResponses());
        SdkEnvironment environment = (SdkEnvironment) environmentProvider.get();
        return (PaymentRepository) dagger.internal.Preconditions.checkNotNullFromProvides(SdkConfig.mode == 5 ? new OperationTarget(context, responses, environment)
                : new PaymentApiRepository(apiClient, environment));
    }
}
