/*
 * Analytics screen events, each tied to the fixed string that getValue reports.
 */
package app.spay;

public enum ScreenEvent implements ValueHolder {
    TOUCH_CLOSE_SDK_BUTTON("TouchCloseSdkButton"),
    LC_DENY_BLOCK_VIEW_APPEARED("LCDenyBlockViewAppeared"),
    LC_DENY_BLOCK_VIEW_DISAPPEARED("LCDenyBlockViewDisappeared");

    /**
     * getValue returns this string rather than the constant's name, so for example
     * TOUCH_CLOSE_SDK_BUTTON reports TouchCloseSdkButton.
     */
    public final String value;

    ScreenEvent(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return value;
    }
}
