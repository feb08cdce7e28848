/*
 * Sets item offsets for the single-span cells of a grid section in a RecyclerView. The adapter
 * implements SectionOffsetProvider to give the adapter position where the grid starts. Positions
 * are counted from that point to find each item's column: inner sides get half the gutter, outer
 * sides get the edge spacing, and rows after the first get top spacing.
 */
package grid.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int edgeSpacing;

    public GridSpacingDecoration(int spanCount, int spacing, int edgeSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position means the view is not bound to an adapter item, so outRect is left
        // unchanged.
        if (position < 0) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager
                ? (GridLayoutManager) layoutManager
                : null;
        Integer spanSizeValue = gridLayoutManager != null && gridLayoutManager.getSpanSizeLookup() != null
                ? gridLayoutManager.getSpanSizeLookup().getSpanSize(position)
                : null;

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        SectionOffsetProvider provider = adapter instanceof SectionOffsetProvider
                ? (SectionOffsetProvider) adapter
                : null;
        // -1 stands for an adapter without a section offset and disables spacing below.
        int sectionOffset = provider != null ? provider.getSectionOffset() : -1;

        // Only single-span grid items of an adapter that reports its section offset get spacing.
        if (spanSizeValue == null || spanSizeValue != 1 || sectionOffset < 0) {
            return;
        }

        int relativePosition = position - sectionOffset;
        // With spanCount 3, sectionOffset 2 and position 7, relativePosition is 5 and column is 2.
        // That item gets left spacing/2, right edgeSpacing and top spacing.
        int column = relativePosition % spanCount;

        if (column > 0) {
            // Each side of an inner gap gets half the spacing, so two neighbours add up to the
            // full gap. Integer division drops a pixel when spacing is odd: 9 gives 4 + 4.
            outRect.left = spacing / 2;
        } else {
            outRect.left = edgeSpacing;
        }

        if (column + 1 < spanCount) {
            outRect.right = spacing / 2;
        } else {
            outRect.right = edgeSpacing;
        }

        // Items in the first row of the section get no top offset.
        if (relativePosition >= spanCount) {
            outRect.top = spacing;
        }
    }
}
