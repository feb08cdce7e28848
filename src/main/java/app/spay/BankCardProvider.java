package app.spay;

/**
 * Builds a new BankCardPresenter from eight providers on every get call.
 */
public final class BankCardProvider implements c8.d_2 {
    public final g9.a_2 clientProvider;
    public final g9.a_2 sessionProvider;
    public final g9.a_2 cardProvider;
    public final g9.a_2 storeProvider;
    public final g9.a_2 configProvider;
    public final g9.a_2 logProvider;
    public final StoreProvider router;
    public final StateHolderProvider cache;

    public BankCardProvider(g9.a_2 configProvider, g9.a_2 sessionProvider, g9.a_2 cardProvider, g9.a_2 storeProvider, g9.a_2 clientProvider, g9.a_2 logProvider, StoreProvider router, StateHolderProvider cache) {
        this.clientProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.cardProvider = cardProvider;
        this.storeProvider = storeProvider;
        this.configProvider = clientProvider;
        this.logProvider = logProvider;
        this.router = router;
        this.cache = cache;
    }

    @Override
    public final Object get() {
        // The casts follow the presenter's parameter order. A provider that returns another type
        // throws ClassCastException here.
        return (BankCardPresenter) c8.j_2.e(new BankCardPresenter(
                (SdkComponent) clientProvider.get(),
                (StateStore) sessionProvider.get(),
                (Analytics) cardProvider.get(),
                (CardStore) storeProvider.get(),
                (PaymentSessionState) configProvider.get(),
                (AppTokenProvider) logProvider.get(),
                (Store) router.get(),
                (PaymentStateHolder) cache.get()
        ));
    }
}
