package app.spay;

/**
 * Builds a PaymentResultViewModel from five suppliers. AppComponent registers it under
 * PaymentResultViewModel.class and hands it the shared PaymentInteractorFactory.
 */
public final class PaymentResultViewModelFactory implements c8.d_2 {
    public final ScreenRouterFactory screenRouterFactory;
    public final g9.a_2 sdkComponentProvider;
    public final PaymentInteractorFactory paymentInteractorFactory;
    public final g9.a_2 eventChannelProvider;
    public final g9.a_2 resultCollectorProvider;

    public PaymentResultViewModelFactory(ScreenRouterFactory screenRouterFactory, g9.a_2 sdkComponentProvider,
                                         PaymentInteractorFactory paymentInteractorFactory,
                                         g9.a_2 eventChannelProvider, g9.a_2 resultCollectorProvider) {
        this.screenRouterFactory = screenRouterFactory;
        this.sdkComponentProvider = sdkComponentProvider;
        this.paymentInteractorFactory = paymentInteractorFactory;
        this.eventChannelProvider = eventChannelProvider;
        this.resultCollectorProvider = resultCollectorProvider;
    }

    @Override
    public final Object get() {
        // Each call constructs a new view model. Argument order must match the constructor, and
        // each cast throws ClassCastException if a supplier yields another type.
        return new PaymentResultViewModel((ScreenRouter) this.screenRouterFactory.get(),
                (SdkComponent) this.sdkComponentProvider.get(),
                (PaymentInteractor) this.paymentInteractorFactory.get(),
                (EventChannel) this.eventChannelProvider.get(),
                (ResultCollectorLambda) this.resultCollectorProvider.get());
    }
}
