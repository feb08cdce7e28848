package app.spay;

/** Base of the payment's order session (PaymentSession, which the DI graph builds as the order interactor). */
public abstract class BasePaymentSession {
}
