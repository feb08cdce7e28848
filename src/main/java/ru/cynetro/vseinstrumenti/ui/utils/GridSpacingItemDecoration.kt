/*
 * Sets per-item offsets for GridLayoutManager grids. Only items whose span size is exactly 1 get
 * offsets. The column is taken as position % spanCount, so it matches the drawn column only when
 * every earlier item takes one span.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int = 16,
    private val includeEdge: Boolean = false,
    private val edgeSpacing: Int = spacing
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int =
            parent.getChildAdapterPosition(view) // item position
        val column: Int = position % spanCount // item column

        val lm = parent.layoutManager
        val spanSize = (lm as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(position)
        if (spanSize == 1) {
            if (includeEdge) {
                // Example with spanCount 3 and spacing 16: the left/right offsets are edge/5,
                // 11/10 and 6/edge, so each inner gap adds up to 16.
                outRect.left = if (column == 0) edgeSpacing else spacing - column * spacing / spanCount
                outRect.right =
                    if (column == spanCount - 1) edgeSpacing else (column + 1) * spacing / spanCount

                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                // Example with spanCount 3 and spacing 16: the left/right offsets are 0/11, 5/6
                // and 10/0. Inner gaps add up to 16 and the outer edges get nothing.
                outRect.left = column * spacing / spanCount
                outRect.right =
                    spacing - (column + 1) * spacing / spanCount
                // The first row gets no top offset, so spacing appears only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }

        }
    }
}
