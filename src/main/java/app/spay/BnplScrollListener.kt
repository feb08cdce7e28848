/*
 * Reports an item index to the list manager's listener when a scroll settles. It reads and then
 * updates the owner's isScrolling flag, so an index is reported only for a stop that follows a
 * non-idle state. A pending index is preferred over the centered item's position.
 */
package app.spay

import androidx.recyclerview.widget.RecyclerView

class BnplScrollListener(
    val owner: BnplListManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        super.onScrollStateChanged(view, newState)
        // Once scrolling has stopped, report the pending index or the one of the centered item
        if (newState == 0) {
            val manager = owner.indexListener
            // The isScrolling check skips idle-to-idle transitions, so each settle is reported
            // once.
            if (manager != null && owner.isScrolling) {
                if (owner.pendingIndex != -1) {
                    manager.onIndexChanged(owner.pendingIndex)
                } else {
                    val layoutManager = owner.recyclerView!!.layoutManager
                    if (layoutManager != null) {
                        val center = owner.findCenterView(layoutManager, false)
                        if (center != null) {
                            val pos = owner.recyclerView!!.getChildAdapterPosition(center)
                            if (pos != -1) {
                                owner.indexListener!!.onIndexChanged(pos)
                            }
                        }
                    }
                }
            }
        }
        // Recorded after reporting, so the check above still sees the previous state.
        owner.isScrolling = newState != 0
    }
}
