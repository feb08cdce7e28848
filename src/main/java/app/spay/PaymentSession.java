/*
 * Session object that keeps the header binding, the event channel and the analytics interactor.
 * The StateStore argument is accepted by the constructor but is not stored.
 */
package app.spay;

public final class PaymentSession extends BasePaymentSession {
    public final IncludedHeaderBinding2 config;
    public final EventChannel router;
    public final AnalyticsInteractor store;

    public PaymentSession(IncludedHeaderBinding2 config, StateStore stateStore, EventChannel router, AnalyticsInteractor store) {
        this.config = config;
        this.router = router;
        this.store = store;
    }
}
