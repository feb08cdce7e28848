/*
 * Moves a header view up as a RecyclerView scrolls down and back down as it scrolls up. The shift
 * is kept between 0 and maxOffset pixels by clamping an accumulated scroll offset on every scroll
 * event.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Translates view while recycler view scrolled
 *
 * @param view the view for translate
 * @param maxOffset maximum value of translation
 */
public class HeaderTranslationScrollListener extends RecyclerView.OnScrollListener {
    private final View view;
    private final int maxOffset;
    /**
     * Accumulated vertical scroll, starting at 0; it may leave the 0..maxOffset range until the
     * next event clamps it.
     */
    private int scrollOffset;

    public HeaderTranslationScrollListener(View view, int maxOffset) {
        this.view = view;
        this.maxOffset = maxOffset;
    }

    private void clampScrollOffset() {
        if (scrollOffset > maxOffset) {
            scrollOffset = maxOffset;
        } else if (scrollOffset < 0) {
            scrollOffset = 0;
        }
    }

    private void translateView(int translation) {
        view.setTranslationY(-translation);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Each event clamps, applies the offset, then adds dy, so the shift shown lags one event:
        // with maxOffset 100 and offset 90, a dy of 30 makes it 120, and the next event clamps it
        // to 100 and translates by -100.
        clampScrollOffset();

        translateView(scrollOffset);

        // dy is added only while the offset can still move in that direction, so further scrolling
        // past either end is not counted.
        if (scrollOffset < maxOffset && dy > 0 || scrollOffset > 0 && dy < 0) {
            scrollOffset += dy;
        }
    }
}
