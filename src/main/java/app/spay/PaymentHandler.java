package app.spay;

/** An event of the payment web page, sent to PaymentWebViewModel.onEvent. */
public interface PaymentHandler {
}
