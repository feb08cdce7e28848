package app.spay;

/**
 * Builds a new PaymentSessionState from secure storage and the store on every call.
 */
public final class PaymentStateProvider implements c8.d_2 {
    public final g9.a_2 source;
    public final StoreProvider router;

    public PaymentStateProvider(g9.a_2 source, StoreProvider router) {
        this.source = source;
        this.router = router;
    }

    @Override
    public final Object get() {
        PaymentSessionState sessionState = new PaymentSessionState((SecureStorage) source.get(), (Store) router.get());
        return (PaymentSessionState) c8.j_2.e(sessionState);
    }
}
