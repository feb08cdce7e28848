/*
 * Dagger factory that builds a new BankCardPresenter on each get(). It draws one value from each
 * of its eight providers and hands them to the presenter constructor. It rejects a null result
 * through the Dagger provides check.
 */
package app.spay;

public final class BankCardProvider implements dagger.internal.Factory {
    public final javax.inject.Provider clientProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider cardProvider;
    public final javax.inject.Provider storeProvider;
    public final javax.inject.Provider configProvider;
    public final javax.inject.Provider logProvider;
    public final StoreProvider router;
    public final StateHolderProvider cache;

    public BankCardProvider(javax.inject.Provider configProvider, javax.inject.Provider sessionProvider, javax.inject.Provider cardProvider, javax.inject.Provider storeProvider, javax.inject.Provider clientProvider, javax.inject.Provider logProvider, StoreProvider router, StateHolderProvider cache) {
        // The first constructor argument is stored in clientProvider and the fifth in
        // configProvider. get() therefore builds the SdkComponent from the first argument and the
        // PaymentSessionState from the fifth.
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
        // Each provider is read in field order, and each value is cast to the type at its
        // constructor position. A provider that yields a different type throws ClassCastException
        // at this point.
        return (BankCardPresenter) dagger.internal.Preconditions.checkNotNullFromProvides(new BankCardPresenter(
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
