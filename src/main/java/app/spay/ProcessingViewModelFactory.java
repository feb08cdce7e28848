package app.spay;

/**
 * Builds ProcessingViewModel from seven suppliers. Unlike the payment result factory, it also
 * wires settings and session storage.
 */
public final class ProcessingViewModelFactory implements c8.d_2 {
    public final ScreenRouterFactory screenRouterFactory;
    public final g9.a_2 sdkComponentProvider;
    public final PaymentInteractorFactory paymentInteractorFactory;
    public final g9.a_2 eventChannelProvider;
    public final g9.a_2 resultCollectorProvider;
    public final g9.a_2 settingsProvider;
    public final g9.a_2 sessionStorageProvider;

    public ProcessingViewModelFactory(ScreenRouterFactory screenRouterFactory, g9.a_2 sdkComponentProvider,
                                      PaymentInteractorFactory paymentInteractorFactory,
                                      g9.a_2 eventChannelProvider, g9.a_2 resultCollectorProvider,
                                      g9.a_2 settingsProvider, g9.a_2 sessionStorageProvider) {
        this.screenRouterFactory = screenRouterFactory;
        this.sdkComponentProvider = sdkComponentProvider;
        this.paymentInteractorFactory = paymentInteractorFactory;
        this.eventChannelProvider = eventChannelProvider;
        this.resultCollectorProvider = resultCollectorProvider;
        this.settingsProvider = settingsProvider;
        this.sessionStorageProvider = sessionStorageProvider;
    }

    @Override
    public final Object get() {
        // Each call constructs a new view model. Several suppliers share the type g9.a_2, so
        // swapping two compiles but throws ClassCastException at these casts.
        return new ProcessingViewModel((ScreenRouter) this.screenRouterFactory.get(),
                (SdkComponent) this.sdkComponentProvider.get(),
                (PaymentInteractor) this.paymentInteractorFactory.get(),
                (EventChannel) this.eventChannelProvider.get(),
                (ResultCollectorLambda) this.resultCollectorProvider.get(),
                (SdkSettings) this.settingsProvider.get(),
                (SessionStorage) this.sessionStorageProvider.get());
    }
}
