/*
 * Creates PaymentFlowHandler instances from a state holder factory, the API service factory and
 * three shared providers. AppComponent passes this factory only to MainViewModelFactory.
 */
package app.spay;

public final class PaymentFlowHandlerFactory implements dagger.internal.Factory {
    /**
     * Its get() result is cast to PaymentStateHolder and becomes the handler's first argument.
     */
    public final PaymentStateHolderFactory stageFactory;
    /**
     * Its get() result is cast to ApiService and becomes the handler's second argument.
     */
    public final ApiServiceFactory apiServiceSource;
    public final javax.inject.Provider eventChannelSource;
    public final javax.inject.Provider settingsSource;
    public final javax.inject.Provider orderRepositorySource;

    public PaymentFlowHandlerFactory(PaymentStateHolderFactory stageFactory, ApiServiceFactory apiServiceSource,
                                     javax.inject.Provider eventChannelSource, javax.inject.Provider settingsSource,
                                     javax.inject.Provider orderRepositorySource) {
        this.stageFactory = stageFactory;
        this.apiServiceSource = apiServiceSource;
        this.eventChannelSource = eventChannelSource;
        this.settingsSource = settingsSource;
        this.orderRepositorySource = orderRepositorySource;
    }

    @Override
    public final Object get() {
        // Each call builds a new handler and passes it through dagger.internal.Preconditions.checkNotNullFromProvides before the cast. All five
        // suppliers are queried on every call.
        return (PaymentFlowHandler) dagger.internal.Preconditions.checkNotNullFromProvides(new PaymentFlowHandler((PaymentStateHolder) this.stageFactory.get(),
                (ApiService) this.apiServiceSource.get(),
                (EventChannel) this.eventChannelSource.get(),
                (SdkSettings) this.settingsSource.get(),
                (OrderRepository) this.orderRepositorySource.get()));
    }
}
