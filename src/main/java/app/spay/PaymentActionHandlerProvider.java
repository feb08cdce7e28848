package app.spay;

public final class PaymentActionHandlerProvider implements dagger.internal.Factory {
    public final PaymentInteractorProvider paymentInteractor;
    public final javax.inject.Provider sdkComponent;
    public final javax.inject.Provider eventChannel;
    public final javax.inject.Provider screenStateHolder;

    /**
     * The last three parameters share the type javax.inject.Provider, so swapping two of them still compiles.
     * Such a swap fails only at the casts in get.
     */
    public PaymentActionHandlerProvider(PaymentInteractorProvider paymentInteractor, javax.inject.Provider sdkComponent, javax.inject.Provider eventChannel,
            javax.inject.Provider screenStateHolder) {
        this.paymentInteractor = paymentInteractor;
        this.sdkComponent = sdkComponent;
        this.eventChannel = eventChannel;
        this.screenStateHolder = screenStateHolder;
    }

    @Override
    public final Object get() {
        return new PaymentActionHandler((PaymentInteractor) paymentInteractor.get(), (SdkComponent) sdkComponent.get(),
                (EventChannel) eventChannel.get(), (ScreenStateHolder) screenStateHolder.get());
    }
}
