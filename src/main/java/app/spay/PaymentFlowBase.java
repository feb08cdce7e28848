package app.spay;

/**
 * Empty abstract class that declares no fields or methods.
 */
public abstract class PaymentFlowBase {
}
