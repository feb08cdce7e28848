/*
 * Produces ProcessingViewModel instances for AppComponent's view model map from seven suppliers
 * that the constructor stores unchanged. get() takes one value from each, casts it to the
 * parameter type, and passes them in order. The payment interactor and the router come from
 * dedicated factory classes; the other five are javax.inject.Provider objects shared across the
 * component.
 */
package app.spay;

public final class ProcessingViewModelFactory implements dagger.internal.Factory {
    public final ScreenRouterFactory screenRouterFactory;
    public final javax.inject.Provider sdkComponentProvider;
    /**
     * AppComponent passes the same PaymentInteractorFactory to all eight payment screens that need
     * an interactor.
     */
    public final PaymentInteractorFactory paymentInteractorFactory;
    public final javax.inject.Provider eventChannelProvider;
    public final javax.inject.Provider resultCollectorProvider;
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider sessionStorageProvider;

    /**
     * No null checks are made here, so a null supplier only fails when get() is called.
     */
    public ProcessingViewModelFactory(ScreenRouterFactory screenRouterFactory, javax.inject.Provider sdkComponentProvider,
                                      PaymentInteractorFactory paymentInteractorFactory,
                                      javax.inject.Provider eventChannelProvider, javax.inject.Provider resultCollectorProvider,
                                      javax.inject.Provider settingsProvider, javax.inject.Provider sessionStorageProvider) {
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
        // Each call constructs a new view model. Several suppliers share the type javax.inject.Provider, so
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
