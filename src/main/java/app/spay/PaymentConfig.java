package app.spay;

/** The payment settings the pay-methods view model is built with. */
public final class PaymentConfig {
}
