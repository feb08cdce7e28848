/*
 * Dagger factory with two modes, fixed by the constructor used. Each constructor fills only its
 * own fields and leaves the other mode's fields null.
 */
package app.spay;

/**
 * Built with six providers it supplies a StatusCollector; built with two, a PaymentRepository.
 * Field names don't match what they supply: cache yields EventChannel, logger SdkComponent, prefs
 * Analytics, crypto AppConfig.
 */
public final class PaymentRepositoryProvider implements dagger.internal.Factory {
    public final StateHolderProvider session;
    public final ApiProvider api;
    public final javax.inject.Provider cache;
    public final javax.inject.Provider logger;
    public final javax.inject.Provider prefs;
    public final javax.inject.Provider crypto;
    public final PaymentStateHolderProvider stateHolderProvider;
    public final javax.inject.Provider componentProvider;

    public PaymentRepositoryProvider(StateHolderProvider session, ApiProvider api, javax.inject.Provider cache, javax.inject.Provider logger, javax.inject.Provider prefs, javax.inject.Provider crypto) {
        this.session = session;
        this.api = api;
        this.cache = cache;
        this.logger = logger;
        this.prefs = prefs;
        this.crypto = crypto;
        this.stateHolderProvider = null;
        this.componentProvider = null;
    }

    public PaymentRepositoryProvider(PaymentStateHolderProvider stateHolderProvider, javax.inject.Provider componentProvider) {
        this.session = null;
        this.api = null;
        this.cache = null;
        this.logger = null;
        this.prefs = null;
        this.crypto = null;
        this.stateHolderProvider = stateHolderProvider;
        this.componentProvider = componentProvider;
    }

    @Override
    public final Object get() {
        // The mode is chosen only by whether stateHolderProvider is set, and only the two-provider
        // constructor sets it. The six-provider instance therefore always takes the
        // StatusCollector path.
        if (this.stateHolderProvider != null) {
            PaymentStateHolder stateHolder =
                    (PaymentStateHolder) this.stateHolderProvider.get();
            SdkComponent sdkComponent = (SdkComponent) this.componentProvider.get();
            // This path returns the repository without the Dagger null check that the
            // StatusCollector path applies.
            return new PaymentRepository(stateHolder, sdkComponent);
        }
        // Each of the six providers is read once per call, so every get() builds a fresh
        // StatusCollector from fresh provider values.
        StatusCollector collector = new StatusCollector(
                (PaymentStateHolder) session.get(),
                (Api) api.get(),
                (EventChannel) cache.get(),
                (SdkComponent) logger.get(),
                (Analytics) prefs.get(),
                (AppConfig) crypto.get()
        );
        return (StatusCollector) dagger.internal.Preconditions.checkNotNullFromProvides(collector);
    }
}
