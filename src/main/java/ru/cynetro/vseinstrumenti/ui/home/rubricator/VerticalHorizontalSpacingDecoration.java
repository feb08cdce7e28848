/*
 * Adds gaps between the cells of a GridLayoutManager list. For items with a span size of 1, it
 * shifts the adapter position by a section offset the adapter may supply, takes that index modulo
 * the span count, and sets spacing only on edges facing a neighbouring cell. Items under any other
 * layout manager or with a larger span size get no offsets.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class VerticalHorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpacing;
    private final int horizontalSpacing;

    public VerticalHorizontalSpacingDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        GridLayoutManager lm = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (lm != null) {
            int orientation = lm.getOrientation();
            // The value stored here is the item's span size, not its index, so the check below
            // passes only for items that take exactly one cell.
            int spanIndex = lm.getSpanSizeLookup().getSpanSize(position);
            int spanCount = lm.getSpanCount();
            RecyclerView.Adapter adapter = parent.getAdapter();
            grid.decoration.SectionOffsetProvider sectionOffsetProvider = adapter instanceof grid.decoration.SectionOffsetProvider ? (grid.decoration.SectionOffsetProvider) adapter : null;
            // Adapters that do not provide an offset count from position 0; a negative offset
            // turns spacing off for every item.
            int sectionOffset = sectionOffsetProvider != null ? sectionOffsetProvider.getSectionOffset() : 0;
            // positions are counted from the first item after the adapter's offset
            if (spanIndex == 1 && sectionOffset >= 0) {
                int newPosition = position - sectionOffset;
                int rowIndex = newPosition % spanCount;
                // Orientation 0 is horizontal scrolling. There, newPosition beyond the first
                // spanCount items means a later column, which gets a left gap, and a rowIndex
                // above 0 means a lower row, which gets a top gap.
                if (orientation == 0) {
                    if (newPosition >= spanCount) {
                        outRect.left = horizontalSpacing;
                    }
                    if (rowIndex > 0) {
                        outRect.top = verticalSpacing;
                    }
                } else {
                    // The last cell in each row gets no right gap, and items in the first row get
                    // no top gap, so the outer edges stay flush.
                    if (rowIndex + 1 < spanCount) {
                        outRect.right = horizontalSpacing;
                    }
                    if (newPosition >= spanCount) {
                        outRect.top = verticalSpacing;
                    }
                }
            }
        }
    }
}
