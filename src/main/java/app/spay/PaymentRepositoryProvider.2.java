package app.spay;

public final class PaymentRepositoryProvider implements dagger.internal.Factory {
    public final PaymentStateHolderProvider stateHolderProvider;
    public final javax.inject.Provider componentProvider;

    public PaymentRepositoryProvider(PaymentStateHolderProvider stateHolderProvider, javax.inject.Provider componentProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.componentProvider = componentProvider;
    }

    @Override
    public PaymentRepository get() {
        // Both dependencies are fetched again on every get, and a new PaymentRepository is built
        // from them. Nothing is cached here.
        PaymentStateHolder stateHolder =
                (PaymentStateHolder) this.stateHolderProvider.get();
        SdkComponent sdkComponent = (SdkComponent) this.componentProvider.get();
        return new PaymentRepository(stateHolder, sdkComponent);
    }
}
