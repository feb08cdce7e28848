/*
 * Three payment action kinds, each mapped to the fixed string that getValue returns for it.
 */
package app.spay;

public enum PaymentActionType implements ValueHolder {
    RQ_PAY_ONLINE("RQPayOnline"),
    RQ_GOOD_PAY_ONLINE("RQGoodPayOnline"),
    RQ_FAIL_PAY_ONLINE("RQFailPayOnline");

    public final String value;

    PaymentActionType(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return value;
    }
}
