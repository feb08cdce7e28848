package app.spay;

/**
 * Field names don't match what they supply: cache yields EventChannel, logger SdkComponent, prefs
 * Analytics, crypto AppConfig.
 */
public final class PaymentRepositoryProvider implements c8.d_2 {
    public final StateHolderProvider session;
    public final ApiProvider api;
    public final g9.a_2 cache;
    public final g9.a_2 logger;
    public final g9.a_2 prefs;
    public final g9.a_2 crypto;

    public PaymentRepositoryProvider(StateHolderProvider session, ApiProvider api, g9.a_2 cache, g9.a_2 logger, g9.a_2 prefs, g9.a_2 crypto) {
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
        return (StatusCollector) c8.j_2.e(collector);
    }
}
