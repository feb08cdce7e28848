package app.spay;

/** The model of a payment flow that PaymentFlowModelHolder holds. */
public abstract class PaymentFlowModel {
}
