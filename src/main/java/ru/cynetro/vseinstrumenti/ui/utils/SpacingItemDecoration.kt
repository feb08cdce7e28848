/*
 * Adds gaps between items of a RecyclerView laid out by a LinearLayoutManager: each item after the
 * first gets spacing before it along the scroll axis. With edgeSpacing set, the first and last
 * items also get outer margins. For those margins, startSpacing and endSpacing take precedence
 * over edgeSpacing where set. Layout managers that are not a LinearLayoutManager get no offsets.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val edgeSpacing: Int? = null,
    private val startSpacing: Int? = null,
    private val endSpacing: Int? = null,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = (parent.layoutManager as? LinearLayoutManager) ?: return

        // Can be RecyclerView.NO_POSITION (-1) for a view being removed; then position > 0 fails
        // and no spacing is added.
        val position = parent.getChildAdapterPosition(view)
        val orientation = layoutManager.orientation

        // includeEdge also puts spacing before the first item.
        if (includeEdge || position > 0) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> outRect.left = spacing
                RecyclerView.VERTICAL -> outRect.top = spacing
            }
        }

        // Without edgeSpacing, only the gaps between items apply.
        if (edgeSpacing == null) return

        val isSingleItem = position == 0 && parent.adapter?.itemCount == 1

        fun applyEdges(rect: Rect) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    rect.left = edgeSpacing
                    rect.right = edgeSpacing
                }
                RecyclerView.VERTICAL -> {
                    rect.top = startSpacing ?: edgeSpacing
                    rect.bottom = startSpacing ?: edgeSpacing
                }
            }
        }

        fun applyStartEdge(rect: Rect) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> rect.left = startSpacing ?: edgeSpacing
                RecyclerView.VERTICAL -> rect.top = startSpacing ?: edgeSpacing
            }
        }

        fun applyEndEdge(rect: Rect) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> rect.right = endSpacing ?: edgeSpacing
                RecyclerView.VERTICAL -> rect.bottom = endSpacing ?: edgeSpacing
            }
        }

        // Example, vertical, five items, spacing 4, edgeSpacing 16, endSpacing 8: item 0 gets top
        // 16; items 1 to 3 get top 4; item 4 gets top 4 and bottom 8. For position 0, the edge
        // value overwrites any spacing set above.
        if (isSingleItem && position == 0) applyEdges(outRect)
        else if (position == 0) applyStartEdge(outRect)
        else if (position == layoutManager.itemCount - 1) applyEndEdge(outRect)
    }

}
