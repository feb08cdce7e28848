package app.spay

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a list to one item at a time and, once scrolling stops (BnplScrollListener), tells
 * indexListener the index of the item it settled on.
 */
open class BnplListManager(@JvmField var indexListener: IndexListener?) : PagerSnapHelper() {
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var isScrolling = false

    /** An index to report instead of the centred item's, or -1 for none: a settled fling leaves its target centred. */
    @JvmField var pendingIndex = -1

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(BnplScrollListener(this))
    }

    /** The child whose middle lies nearest the list's middle, along y when vertical, else along x. */
    fun findCenterView(layoutManager: RecyclerView.LayoutManager, vertical: Boolean): View? {
        val middle = if (vertical) layoutManager.height / 2 else layoutManager.width / 2
        var best: View? = null
        var bestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val childMiddle = if (vertical) (child.top + child.bottom) / 2 else (child.left + child.right) / 2
            val distance = Math.abs(childMiddle - middle)
            if (distance < bestDistance) {
                bestDistance = distance
                best = child
            }
        }
        return best
    }
}
