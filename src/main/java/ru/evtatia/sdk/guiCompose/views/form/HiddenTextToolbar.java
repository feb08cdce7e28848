package ru.evtatia.sdk.guiCompose.views.form;

import Z.h_2;

import androidx.compose.ui.platform.TextToolbar;
import androidx.compose.ui.platform.TextToolbarStatus;

import v9.a_2;

/**
 * Text toolbar that never shows anything. showMenu ignores every callback, hide has nothing to
 * undo, and getStatus always reports Hidden.
 */
final class HiddenTextToolbar implements TextToolbar {

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final HiddenTextToolbar instance = new HiddenTextToolbar();

    private static final TextToolbarStatus hiddenStatus = TextToolbarStatus.Hidden;

    private HiddenTextToolbar() {
    }

    @Override
    public void showMenu(h_2 rect, a_2 onCopyRequested,
                         a_2 onPasteRequested, a_2 onCutRequested,
                         a_2 onSelectAllRequested) {
    }

    @Override
    public TextToolbarStatus getStatus() {
        return hiddenStatus;
    }

    @Override
    public void hide() {
    }
}
