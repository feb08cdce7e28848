package app.spay;

public final class PaymentActionHandlerProvider implements c8.d_2 {
    public final PaymentInteractorProvider paymentInteractor;
    public final g9.a_2 sdkComponent;
    public final g9.a_2 eventChannel;
    public final g9.a_2 screenStateHolder;

    /**
     * The last three parameters share the type g9.a_2, so swapping two of them still compiles.
     * Such a swap fails only at the casts in get.
     */
    public PaymentActionHandlerProvider(PaymentInteractorProvider paymentInteractor, g9.a_2 sdkComponent, g9.a_2 eventChannel,
            g9.a_2 screenStateHolder) {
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
