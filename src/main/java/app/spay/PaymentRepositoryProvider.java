package app.spay;

/**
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

    public PaymentRepositoryProvider(StateHolderProvider session, ApiProvider api, javax.inject.Provider cache, javax.inject.Provider logger, javax.inject.Provider prefs, javax.inject.Provider crypto) {
        this.session = session;
        this.api = api;
        this.cache = cache;
        this.logger = logger;
        this.prefs = prefs;
        this.crypto = crypto;
    }

    @Override
    public final Object get() {
        // Creates a new StatusCollector on every call.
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
