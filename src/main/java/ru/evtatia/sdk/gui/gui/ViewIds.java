package ru.evtatia.sdk.gui.gui;

/**
 * View ids the UI kit's view bindings look up.
 */
public final class ViewIds {
    public static final int textSwitcher = R.id.textSwitcher;
    public static final int progress = R.id.progress;
    public static final int secondaryView = R.id.secondaryView;
    public static final int contentLayout = R.id.contentLayout;

    private ViewIds() {
    }
}
