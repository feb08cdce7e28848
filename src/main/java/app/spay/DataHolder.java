/*
 * Immutable wrapper that holds one PaymentFlowHolder in a public final field.
 */
package app.spay;

public final class DataHolder {
    public final PaymentFlowHolder data;

    public DataHolder(PaymentFlowHolder holder) {
        this.data = holder;
    }
}
