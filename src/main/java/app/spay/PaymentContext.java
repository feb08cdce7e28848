package app.spay;

import java.util.Map;

/* The feature handlers of the running payment, by feature. */
public final class PaymentContext {
    public final Map<PaymentMethod, CreditCardFeatureHandler> features;

    public PaymentContext(Map<PaymentMethod, CreditCardFeatureHandler> features) {
        this.features = features;
    }
}
