package app.spay;

/**
 * Builds a new TouchButtonsViewModel on every call.
 */
public final class PaymentViewModelProvider implements c8.d_2 {
    public final StoreProvider router;
    public final g9.a_2 session;
    public final g9.a_2 config;
    public final g9.a_2 store;

    public PaymentViewModelProvider(StoreProvider router, g9.a_2 session, g9.a_2 config, g9.a_2 store) {
        this.router = router;
        this.session = session;
        this.config = config;
        this.store = store;
    }

    @Override
    public final Object get() {
        Store storeValue = (Store) this.router.get();
        SdkComponent component = (SdkComponent) this.session.get();
        StateStore stateStore = (StateStore) this.config.get();
        EventChannel channel = (EventChannel) this.store.get();
        // The channel goes before the stateStore here, unlike the field order.
        return new TouchButtonsViewModel(storeValue, component, channel, stateStore);
    }
}
