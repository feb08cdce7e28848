package ru.evtatia.sdk.gui.gui;

/**
 * Layout resources of the UI kit's view bindings.
 */
public final class LayoutIds {
    public static final int textSwitcherLayout = R.layout.text_switcher_layout;
    public static final int contentScrollViewLayout = R.layout.content_scroll_view_layout;

    private LayoutIds() {
    }
}
