/*
 * Static checks that look up a handler in paymentContext.features and ask it whether a feature is
 * enabled. A missing handler always yields false.
 */
package app.spay;

public abstract class PaymentChecks {
    public static final boolean isAllowed(PaymentContext paymentContext, PaymentMethod method, PaymentOptions options) {
        // The handler is looked up by payment method and then given the options to decide.
        CreditCardFeatureHandler feature = paymentContext.features.get(method);
        return feature != null && (Boolean) feature.isEnabled(options);
    }

    public static final boolean isBonusAllowed(PaymentContext paymentContext, BonusType bonusType) {
        CreditCardFeatureHandler feature = paymentContext.features.get(PaymentMethod.S_BONUSES_PAYMENT);
        if (feature == null) {
            // The V2 key is consulted only when the first key has no handler at all, not when its
            // handler returns false.
            feature = paymentContext.features.get(PaymentMethod.S_BONUSES_PAYMENT_V2);
        }
        return feature != null && (Boolean) feature.isEnabled(bonusType);
    }
}
