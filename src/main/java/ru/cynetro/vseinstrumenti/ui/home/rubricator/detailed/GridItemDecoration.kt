/*
 * Adds grid spacing around RecyclerView items based on their adapter position. Most single-span
 * items get evenly split horizontal gaps, with separate edge spacing when includeEdge is set. A
 * simple category that follows a nested or new-grid category gets only a fixed top offset.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class GridItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val edgeSpacing: Int
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        // The column comes from the raw position, so it ignores wider spans earlier in the list.
        val column = position % spanCount
        val spanSize = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(position)
        // Example: with spacing 8 px at density 1, the offset is 24 - (6 + 8) = 10 px.
        val offsetForSpanSize: Int? =
            if (position > 1 && (parent.adapter?.getItemViewType(position - 1) == RubricatorDetailedItem.ItemType.NESTED_CATEGORY.ordinal
                        || parent.adapter?.getItemViewType(position - 2) == RubricatorDetailedItem.ItemType.NEW_GRID_CATEGORY.ordinal)
            ) {
                if (parent.adapter?.getItemViewType(position) == RubricatorDetailedItem.ItemType.SIMPLE_CATEGORY.ordinal) {
                    24.dpToPx() - (6.dpToPx() + spacing)
                } else null
            } else null

        when {
            offsetForSpanSize != null -> outRect.top = offsetForSpanSize
            // Items whose span size is not 1, or whose layout manager is not a GridLayoutManager,
            // get no offsets.
            spanSize == 1 -> {
                if (includeEdge) {
                    if (parent.layoutManager?.getItemViewType(view) ==
                        RubricatorDetailedItem.ItemType.NEW_GRID_CATEGORY.ordinal
                    ) {
                        when (column) {
                            0 -> outRect.left = edgeSpacing
                            spanCount - 1 -> Unit
                            else -> outRect.left = spacing
                        }
                    } else {
                        // Example with spanCount 3, spacing 12 and edgeSpacing 16: the columns get
                        // left/right offsets of 16/4, 8/8 and 4/16, so each inner gap is 12.
                        outRect.left = if (column == 0) {
                            edgeSpacing
                        } else {
                            spacing - column * spacing / spanCount
                        }
                        outRect.right = if (column == spanCount - 1) {
                            edgeSpacing
                        } else {
                            (column + 1) * spacing / spanCount
                        }
                    }

                    outRect.bottom =
                        spacing // item bottom
                } else {
                    // Without edges, the same 12 px split gives 0/8, 4/4 and 8/0, keeping the
                    // outer edges flush. Only rows after the first get top spacing.
                    outRect.left = spacing * column / spanCount
                    outRect.right =
                        spacing - (column + 1) * spacing / spanCount
                    if (position >= spanCount) {
                        outRect.top = spacing // item top
                    }
                }
            }
        }
    }
}
