/*
 * Supplies OffersViewModel instances for AppComponent's class-keyed view model map. The
 * constructor stores eight suppliers unchanged. get() takes one value from each, casts it to the
 * expected type, and passes them in order to the OffersViewModel constructor. Only the offers
 * repository comes from a dedicated factory; the rest are providers shared across the component.
 */
package app.spay;

public final class OffersViewModelFactory implements dagger.internal.Factory {
    public final ScreenRouterFactory screenRouterFactory;
    public final javax.inject.Provider sdkComponentProvider;
    public final javax.inject.Provider eventChannelProvider;
    public final javax.inject.Provider resultCollectorProvider;
    public final javax.inject.Provider sessionStorageProvider;
    /**
     * Typed as OffersRepositoryFactory rather than javax.inject.Provider. AppComponent builds it
     * from the payment state holder factory, the result collector, the event channel and the SDK
     * component.
     */
    public final OffersRepositoryFactory offersRepositoryFactory;
    public final javax.inject.Provider authRepositoryProvider;
    public final javax.inject.Provider orderRepositoryProvider;


    /**
     * No null checks are made here, so a null supplier only shows up when get() is called. The
     * parameter order matches the order in which AppComponent passes them.
     */
    public OffersViewModelFactory(ScreenRouterFactory screenRouterFactory, javax.inject.Provider sdkComponentProvider,
                                  javax.inject.Provider eventChannelProvider, javax.inject.Provider resultCollectorProvider,
                                  javax.inject.Provider sessionStorageProvider, OffersRepositoryFactory offersRepositoryFactory,
                                  javax.inject.Provider authRepositoryProvider, javax.inject.Provider orderRepositoryProvider) {
        this.screenRouterFactory = screenRouterFactory;
        this.sdkComponentProvider = sdkComponentProvider;
        this.eventChannelProvider = eventChannelProvider;
        this.resultCollectorProvider = resultCollectorProvider;
        this.sessionStorageProvider = sessionStorageProvider;
        this.offersRepositoryFactory = offersRepositoryFactory;
        this.authRepositoryProvider = authRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new view model and calls offersRepositoryFactory.get() again. Six
        // suppliers share the type javax.inject.Provider, so a swap compiles but throws at these casts.
        return new OffersViewModel((ScreenRouter) this.screenRouterFactory.get(),
                (SdkComponent) this.sdkComponentProvider.get(),
                (EventChannel) this.eventChannelProvider.get(),
                (ResultCollectorLambda) this.resultCollectorProvider.get(),
                (SessionStorage) this.sessionStorageProvider.get(),
                (OffersRepository) this.offersRepositoryFactory.get(),
                (AuthRepository) this.authRepositoryProvider.get(),
                (OrderRepository) this.orderRepositoryProvider.get());
    }
}
