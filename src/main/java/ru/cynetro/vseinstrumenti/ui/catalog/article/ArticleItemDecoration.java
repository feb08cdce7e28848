/*
 * Sets only the bottom offset of article items in a RecyclerView and leaves the other edges as
 * they are. Adapter view types are compared with ArticleItem.ItemType ordinals, so the adapter
 * must report each type's ordinal. Reordering that enum changes which spacing applies. The last
 * item and unbound views get no offset.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ArticleItemDecoration extends RecyclerView.ItemDecoration {
    // The bottom spacing of an item depends on its own view type and on the view type of the item below it.
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Integer nextType;
        int dimension;
        Integer currentType;
        Resources resources = view.getResources();
        // getChildAdapterPosition gives NO_POSITION (-1) for a view without an adapter position;
        // the range check below skips it.
        int position = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount = 0;
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        }
        // The last item has no neighbour below, so the strict comparison excludes it. With 3
        // items, positions 0 and 1 get a bottom offset and position 2 gets none. An empty or
        // missing adapter gives -1 here, so nothing is set.
        int lastPosition = itemCount - 1;
        if (position >= 0 && position < lastPosition) {
            RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
            if (currentAdapter != null) {
                currentType = Integer.valueOf(currentAdapter.getItemViewType(position));
            } else {
                currentType = null;
            }
            RecyclerView.Adapter nextAdapter = recyclerView.getAdapter();
            if (nextAdapter != null) {
                nextType = Integer.valueOf(nextAdapter.getItemViewType(position + 1));
            } else {
                nextType = null;
            }
            // After a text item, a following header and any unmatched type share one dimension
            // resource. Text, read time and product block each pick their own.
            if (currentType != null && currentType.intValue() == ArticleItem.ItemType.TEXT.ordinal()) {
                if (nextType != null && nextType.intValue() == ArticleItem.ItemType.TEXT.ordinal()) {
                    dimension = resources.getDimensionPixelSize(2131165280);
                } else if (nextType != null && nextType.intValue() == ArticleItem.ItemType.HEADER.ordinal()) {
                    dimension = resources.getDimensionPixelSize(2131165274);
                } else if (nextType != null && nextType.intValue() == ArticleItem.ItemType.READ_TIME.ordinal()) {
                    dimension = resources.getDimensionPixelSize(2131166599);
                } else if (nextType != null && nextType.intValue() == ArticleItem.ItemType.PRODUCTS_BLOCK.ordinal()) {
                    dimension = resources.getDimensionPixelSize(2131165273);
                } else {
                    dimension = resources.getDimensionPixelSize(2131165274);
                }
                rect.bottom = dimension;
                return;
            }
            // A header followed by a header and a header followed by text each have their own
            // dimension. Read-time and product-block neighbours reuse the same resources as in the
            // text branch, and anything else gets the fallback.
            if (currentType != null && currentType.intValue() == ArticleItem.ItemType.HEADER.ordinal()) {
                if (nextType != null && nextType.intValue() == ArticleItem.ItemType.HEADER.ordinal()) {
                    dimension = resources.getDimensionPixelSize(2131165278);
                } else if (nextType != null && nextType.intValue() == ArticleItem.ItemType.TEXT.ordinal()) {
                    dimension = resources.getDimensionPixelSize(2131165276);
                } else if (nextType != null && nextType.intValue() == ArticleItem.ItemType.READ_TIME.ordinal()) {
                    dimension = resources.getDimensionPixelSize(2131166599);
                } else if (nextType != null && nextType.intValue() == ArticleItem.ItemType.PRODUCTS_BLOCK.ordinal()) {
                    dimension = resources.getDimensionPixelSize(2131165273);
                } else {
                    dimension = resources.getDimensionPixelSize(2131165274);
                }
                rect.bottom = dimension;
                return;
            }
            // A read-time item gets a zero bottom offset, whatever follows it.
            if (currentType != null && currentType.intValue() == ArticleItem.ItemType.READ_TIME.ordinal()) {
                rect.bottom = 0;
                return;
            }
            // Group items use the fallback resource without looking at the next type.
            if (currentType != null && currentType.intValue() == ArticleItem.ItemType.GROUP.ordinal()) {
                rect.bottom = resources.getDimensionPixelSize(2131165274);
                return;
            }
            // Product blocks also use the fallback. Any other view type falls through, and rect is
            // left unchanged.
            if (currentType != null && currentType.intValue() == ArticleItem.ItemType.PRODUCTS_BLOCK.ordinal()) {
                rect.bottom = resources.getDimensionPixelSize(2131165274);
            }
        }
    }
}
