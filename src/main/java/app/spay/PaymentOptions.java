package app.spay;

/* Who a feature is asked for: ordinal 0 the system (merchant and bank), 1 the user. */
public enum PaymentOptions implements FeatureKey {
    BY_SYSTEM, BY_USER
}
