package ru.cynetro.vseinstrumenti.ui.utils

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SnapLayoutManager protected constructor() : LinearLayoutManager(null) {

    private lateinit var recyclerView: RecyclerView

    @DimenRes
    private var edgeOffsetResId: Int = 0

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    /**
     * Forward scroll stops at the range minus the first child's width and minus the edge offset.
     * For example, range 1000, width 200 and offset 16 give 784. Backward scroll passes through
     * unchanged.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrollRange = recyclerView.computeHorizontalScrollRange()
        val scrollOffset = computeHorizontalScrollOffset(state)
        val maxOffset = scrollRange -
            (getChildAt(0)?.width ?: 0) -
            (if (edgeOffsetResId != 0) recyclerView.resources.getDimensionPixelOffset(edgeOffsetResId) else 0)
        if (dx > 0) {
            // Never scroll past the last position; stop when nothing is left
            val remaining = (maxOffset - scrollOffset).takeIf { it > 0 } ?: 0
            return super.scrollHorizontallyBy(dx.coerceAtMost(remaining), recycler, state)
        }
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
