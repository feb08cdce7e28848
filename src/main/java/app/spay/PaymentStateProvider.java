/*
 * Dagger factory that builds a new PaymentSessionState on each get() from a SecureStorage and a
 * Store taken from its providers.
 */
package app.spay;

public final class PaymentStateProvider implements dagger.internal.Factory {
    public final javax.inject.Provider source;
    public final StoreProvider router;

    public PaymentStateProvider(javax.inject.Provider source, StoreProvider router) {
        this.source = source;
        this.router = router;
    }

    @Override
    public final Object get() {
        PaymentSessionState sessionState = new PaymentSessionState((SecureStorage) source.get(), (Store) router.get());
        return (PaymentSessionState) dagger.internal.Preconditions.checkNotNullFromProvides(sessionState);
    }
}
