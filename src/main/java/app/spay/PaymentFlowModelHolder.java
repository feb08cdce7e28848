/*
 * Keeps a single PaymentFlowModel in a final field.
 */
package app.spay;

public final class PaymentFlowModelHolder {
    public final PaymentFlowModel model;

    public PaymentFlowModelHolder(PaymentFlowModel paymentFlowModel) {
        this.model = paymentFlowModel;
    }
}
