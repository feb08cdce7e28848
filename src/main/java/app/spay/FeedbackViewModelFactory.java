package app.spay;

/**
 * Builds FeedbackViewModel. It is the only view model factory wired with StatsCollectorFactory,
 * which AppComponent builds from the raw context provider.
 */
public final class FeedbackViewModelFactory implements c8.d_2 {
    public final ScreenRouterFactory screenRouterFactory;
    public final g9.a_2 sdkComponentProvider;
    public final g9.a_2 eventChannelProvider;
    public final g9.a_2 resultCollectorProvider;
    public final StatsCollectorFactory statsProvider;

    public FeedbackViewModelFactory(ScreenRouterFactory screenRouterFactory, g9.a_2 sdkComponentProvider,
                                    g9.a_2 eventChannelProvider, g9.a_2 resultCollectorProvider,
                                    StatsCollectorFactory statsProvider) {
        this.screenRouterFactory = screenRouterFactory;
        this.sdkComponentProvider = sdkComponentProvider;
        this.eventChannelProvider = eventChannelProvider;
        this.resultCollectorProvider = resultCollectorProvider;
        this.statsProvider = statsProvider;
    }

    @Override
    public final Object get() {
        // Each call constructs a new view model. Casts throw ClassCastException if a supplier
        // returns another type; the order must match the constructor.
        return new FeedbackViewModel((ScreenRouter) this.screenRouterFactory.get(),
                (SdkComponent) this.sdkComponentProvider.get(),
                (EventChannel) this.eventChannelProvider.get(),
                (ResultCollectorLambda) this.resultCollectorProvider.get(),
                (StatsCollector) this.statsProvider.get());
    }
}
