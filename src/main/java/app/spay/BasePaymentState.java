package app.spay;

/** A state of the payment tools screen. */
public abstract class BasePaymentState {
}
