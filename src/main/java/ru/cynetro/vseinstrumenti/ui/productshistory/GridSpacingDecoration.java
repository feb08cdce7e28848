/*
 * Adds spacing around items in a RecyclerView grid, splitting the horizontal gap by column index
 * and pushing every row after the first down.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    // Item offsets: half the spacing between columns, full spacing above every row but the first.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int right;
        int left;
        int position = parent.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        // The column is the adapter position modulo spanCount, so spanCount must be positive; with
        // 2 columns and spacing 16, position 0 gets right 8, and position 3 gets left 8 and top
        // 16.
        int column = position % spanCount;
        if (column == 0) {
            right = this.spacing / 2;
        } else {
            right = 0;
        }
        outRect.right = right;
        if (column != 0) {
            left = this.spacing / 2;
        } else {
            left = 0;
        }
        outRect.left = left;
        if (position >= spanCount) {
            outRect.top = this.spacing;
        }
    }
}
