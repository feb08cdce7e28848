package app.spay;

public final class PaymentRepositoryProvider implements c8.d_2 {
    public final PaymentStateHolderProvider stateHolderProvider;
    public final g9.a_2 componentProvider;

    public PaymentRepositoryProvider(PaymentStateHolderProvider stateHolderProvider, g9.a_2 componentProvider) {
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
