/*
 * Dagger factory that builds a new TouchButtonsViewModel on each get(). It reads the store, the
 * component, the state store and the event channel from its four providers.
 */
package app.spay;

public final class PaymentViewModelProvider implements dagger.internal.Factory {
    public final StoreProvider router;
    public final javax.inject.Provider session;
    public final javax.inject.Provider config;
    public final javax.inject.Provider store;

    public PaymentViewModelProvider(StoreProvider router, javax.inject.Provider session, javax.inject.Provider config, javax.inject.Provider store) {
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
        // The constructor takes the channel before the state store, the reverse of the order the
        // providers are read in. Swapping these two arguments would cause a compile error or a
        // wrong binding.
        return new TouchButtonsViewModel(storeValue, component, channel, stateStore);
    }
}
