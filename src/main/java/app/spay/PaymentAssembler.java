package app.spay;

public final class PaymentAssembler implements c8.d_2 {
    public final ScreenRouterProvider appConfig;
    public final g9.a_2 clientProvider;
    public final CardConfigProvider configProvider;
    public final g9.a_2 sessionProvider;
    public final g9.a_2 repositoryProvider;

    public PaymentAssembler(ScreenRouterProvider appConfig, g9.a_2 clientProvider,
                            CardConfigProvider configProvider, g9.a_2 sessionProvider, g9.a_2 loaderProvider) {
        this.appConfig = appConfig;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = loaderProvider;
    }

    @Override
    public FraudMonReviewViewModel get() {
        // Arguments must follow FraudMonReviewViewModel's order: router, component, card config,
        // event channel, state store. The loaderProvider, stored as repositoryProvider, supplies
        // the StateStore.
        return new FraudMonReviewViewModel((ScreenRouter) appConfig.get(), (SdkComponent) clientProvider.get(),
                (CardConfig) configProvider.get(), (EventChannel) sessionProvider.get(),
                (StateStore) repositoryProvider.get());
    }
}
