package app.spay;

/**
 * Empty final class that declares no fields or methods.
 */
public final class PaymentConstants {
}
