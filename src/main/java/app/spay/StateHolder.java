/*
 * Holds a reference to a PaymentBottomSheetFragment.
 */
package app.spay;

public final class StateHolder {
    public final PaymentBottomSheetFragment state;

    public StateHolder(PaymentBottomSheetFragment state) {
        this.state = state;
    }
}
