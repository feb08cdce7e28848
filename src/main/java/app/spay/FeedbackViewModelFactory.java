/*
 * Produces a FeedbackViewModel from five suppliers: the router, SDK component, event channel,
 * result collector and stats collector. AppComponent registers it under FeedbackViewModel.class.
 */
package app.spay;

public final class FeedbackViewModelFactory implements dagger.internal.Factory {
    public final ScreenRouterFactory screenRouterFactory;
    public final javax.inject.Provider sdkComponentProvider;
    public final javax.inject.Provider eventChannelProvider;
    public final javax.inject.Provider resultCollectorProvider;
    public final StatsCollectorFactory statsProvider;

    public FeedbackViewModelFactory(ScreenRouterFactory screenRouterFactory, javax.inject.Provider sdkComponentProvider,
                                    javax.inject.Provider eventChannelProvider, javax.inject.Provider resultCollectorProvider,
                                    StatsCollectorFactory statsProvider) {
        this.screenRouterFactory = screenRouterFactory;
        this.sdkComponentProvider = sdkComponentProvider;
        this.eventChannelProvider = eventChannelProvider;
        this.resultCollectorProvider = resultCollectorProvider;
        this.statsProvider = statsProvider;
    }

    @Override
    public final Object get() {
        // Each call constructs a new view model and queries every supplier again. A supplier of
        // the wrong type wired into the constructor fails here with ClassCastException.
        return new FeedbackViewModel((ScreenRouter) this.screenRouterFactory.get(),
                (SdkComponent) this.sdkComponentProvider.get(),
                (EventChannel) this.eventChannelProvider.get(),
                (ResultCollectorLambda) this.resultCollectorProvider.get(),
                (StatsCollector) this.statsProvider.get());
    }
}
