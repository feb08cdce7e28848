/*
 * Each constant passes its fixed name string to the constructor, and getValue returns that string
 * unchanged.
 */
package app.spay;

/* Analytics events with their reported names. */
public enum TouchEventType implements ValueHolder {
    TOUCH_TO_PAYMENT_METHODS_BUTTON("TouchToPaymentMethodsButton"),
    LC_DENY_VIEW_APPEARED("LCDenyViewAppeared"),
    LC_DENY_VIEW_DISAPPEARED("LCDenyViewDisappeared");

    public final String eventName;

    TouchEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public final String getValue() {
        return this.eventName;
    }
}
