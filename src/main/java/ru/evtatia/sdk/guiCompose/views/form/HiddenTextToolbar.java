/*
 * A Compose TextToolbar that never appears: showMenu and hide do nothing, so the copy, paste, cut
 * and select-all callbacks are dropped, and getStatus always reports Hidden.
 */
package ru.evtatia.sdk.guiCompose.views.form;

import androidx.compose.ui.geometry.Rect;

import androidx.compose.ui.platform.TextToolbar;
import androidx.compose.ui.platform.TextToolbarStatus;

import kotlin.jvm.functions.Function0;

final class HiddenTextToolbar implements TextToolbar {

    /**
     * Sole instance; the private constructor blocks others and the class keeps no state.
     */
    public static final HiddenTextToolbar instance = new HiddenTextToolbar();

    private static final TextToolbarStatus hiddenStatus = TextToolbarStatus.Hidden;

    private HiddenTextToolbar() {
    }

    @Override
    public void showMenu(Rect rect, Function0 onCopyRequested,
                         Function0 onPasteRequested, Function0 onCutRequested,
                         Function0 onSelectAllRequested) {
    }

    @Override
    public TextToolbarStatus getStatus() {
        return hiddenStatus;
    }

    @Override
    public void hide() {
    }
}
