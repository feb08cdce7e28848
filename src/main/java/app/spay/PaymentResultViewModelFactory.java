/*
 * Builds PaymentResultViewModel from a router, SDK component, payment interactor, event channel
 * and result collector. The interactor comes from PaymentInteractorFactory, which AppComponent
 * does not wrap in DoubleCheck, so no caching of the interactor is added on this path.
 */
package app.spay;

public final class PaymentResultViewModelFactory implements dagger.internal.Factory {
    public final ScreenRouterFactory screenRouterFactory;
    public final javax.inject.Provider sdkComponentProvider;
    public final PaymentInteractorFactory paymentInteractorFactory;
    public final javax.inject.Provider eventChannelProvider;
    public final javax.inject.Provider resultCollectorProvider;

    public PaymentResultViewModelFactory(ScreenRouterFactory screenRouterFactory, javax.inject.Provider sdkComponentProvider,
                                         PaymentInteractorFactory paymentInteractorFactory,
                                         javax.inject.Provider eventChannelProvider, javax.inject.Provider resultCollectorProvider) {
        this.screenRouterFactory = screenRouterFactory;
        this.sdkComponentProvider = sdkComponentProvider;
        this.paymentInteractorFactory = paymentInteractorFactory;
        this.eventChannelProvider = eventChannelProvider;
        this.resultCollectorProvider = resultCollectorProvider;
    }

    @Override
    public final Object get() {
        // Each call creates a new view model and calls every supplier's get() again. The casts
        // throw ClassCastException if a supplier of another type was wired in.
        return new PaymentResultViewModel((ScreenRouter) this.screenRouterFactory.get(),
                (SdkComponent) this.sdkComponentProvider.get(),
                (PaymentInteractor) this.paymentInteractorFactory.get(),
                (EventChannel) this.eventChannelProvider.get(),
                (ResultCollectorLambda) this.resultCollectorProvider.get());
    }
}
