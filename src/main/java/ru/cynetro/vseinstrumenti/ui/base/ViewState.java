/*
 * Immutable pair of a visibility flag and an offset.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public final class ViewState {
    private final int offset;
    private final boolean visible;

    /**
     * The flag comes first, and the padding argument is stored as the offset.
     */
    public ViewState(boolean isVisible, int padding) {
        this.visible = isVisible;
        this.offset = padding;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}
