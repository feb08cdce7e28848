package app.spay;

/**
 * Despite the field name, stageFactory supplies the PaymentStateHolder.
 */
public final class PaymentFlowHandlerFactory implements c8.d_2 {
    public final PaymentStateHolderFactory stageFactory;
    public final ApiServiceFactory apiServiceSource;
    public final g9.a_2 eventChannelSource;
    public final g9.a_2 settingsSource;
    public final g9.a_2 orderRepositorySource;

    public PaymentFlowHandlerFactory(PaymentStateHolderFactory stageFactory, ApiServiceFactory apiServiceSource,
                                     g9.a_2 eventChannelSource, g9.a_2 settingsSource,
                                     g9.a_2 orderRepositorySource) {
        this.stageFactory = stageFactory;
        this.apiServiceSource = apiServiceSource;
        this.eventChannelSource = eventChannelSource;
        this.settingsSource = settingsSource;
        this.orderRepositorySource = orderRepositorySource;
    }

    @Override
    public final Object get() {
        // Each call builds a new handler and passes it through c8.j_2.e before the cast. All five
        // suppliers are queried on every call.
        return (PaymentFlowHandler) c8.j_2.e(new PaymentFlowHandler((PaymentStateHolder) this.stageFactory.get(),
                (ApiService) this.apiServiceSource.get(),
                (EventChannel) this.eventChannelSource.get(),
                (SdkSettings) this.settingsSource.get(),
                (OrderRepository) this.orderRepositorySource.get()));
    }
}
