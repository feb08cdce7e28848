/*
 * Dagger factory that builds a new FraudMonReviewViewModel on each get from five providers:
 * router, SDK component, card config, event channel and state store.
 */
package app.spay;

public final class PaymentAssembler implements dagger.internal.Factory {
    public final ScreenRouterProvider appConfig;
    public final javax.inject.Provider clientProvider;
    public final CardConfigProvider configProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider repositoryProvider;

    /**
     * The last parameter, loaderProvider, is stored as repositoryProvider and supplies the
     * StateStore argument.
     */
    public PaymentAssembler(ScreenRouterProvider appConfig, javax.inject.Provider clientProvider,
                            CardConfigProvider configProvider, javax.inject.Provider sessionProvider, javax.inject.Provider loaderProvider) {
        this.appConfig = appConfig;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = loaderProvider;
    }

    @Override
    public FraudMonReviewViewModel get() {
        // The providers are called in argument order and each result is cast. A provider that
        // returns the wrong type fails with ClassCastException.
        return new FraudMonReviewViewModel((ScreenRouter) appConfig.get(), (SdkComponent) clientProvider.get(),
                (CardConfig) configProvider.get(), (EventChannel) sessionProvider.get(),
                (StateStore) repositoryProvider.get());
    }
}
