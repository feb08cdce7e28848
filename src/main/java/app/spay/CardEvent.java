package app.spay;

/**
 * getValue returns these strings. Changing one changes the emitted event name.
 */
public enum CardEvent implements ValueHolder {
    TOUCH_CARD("TouchCard"),
    LC_LIST_CARD_VIEW_APPEARED("LCListCardViewAppeared"),
    LC_LIST_CARD_VIEW_DISAPPEARED("LCListCardViewDisappeared");

    public final String code;

    CardEvent(String code) {
        this.code = code;
    }

    @Override
    public final String getValue() {
        return code;
    }
}
