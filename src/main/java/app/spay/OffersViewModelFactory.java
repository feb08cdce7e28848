package app.spay;

/**
 * Builds OffersViewModel from eight suppliers.
 */
public final class OffersViewModelFactory implements c8.d_2 {
    public final ScreenRouterFactory screenRouterFactory;
    public final g9.a_2 sdkComponentProvider;
    public final g9.a_2 eventChannelProvider;
    public final g9.a_2 resultCollectorProvider;
    public final g9.a_2 sessionStorageProvider;
    public final OffersRepositoryFactory offersRepositoryFactory;
    public final g9.a_2 authRepositoryProvider;
    public final g9.a_2 orderRepositoryProvider;


    public OffersViewModelFactory(ScreenRouterFactory screenRouterFactory, g9.a_2 sdkComponentProvider,
                                  g9.a_2 eventChannelProvider, g9.a_2 resultCollectorProvider,
                                  g9.a_2 sessionStorageProvider, OffersRepositoryFactory offersRepositoryFactory,
                                  g9.a_2 authRepositoryProvider, g9.a_2 orderRepositoryProvider) {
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
        // suppliers share the type g9.a_2, so a swap compiles but throws at these casts.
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
