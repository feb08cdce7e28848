/*
 * Saves the scroll position of a description holder's inner list into the adapter, so the list can
 * be restored after the holder is rebound.
 */
package ru.cynetro.vseinstrumenti.ui.product

import androidx.recyclerview.widget.RecyclerView

class ScrollListener(private val adapter: CommonProductInfoAdapter, private val holder: CommonProductInfoAdapter.DescriptionViewHolder) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The state comes from the holder's own list, not from the recyclerView argument. It is
        // saved on every scroll-state change, including when scrolling stops.
        val layoutManager = holder.binding.recyclerView.layoutManager
        adapter.descriptionListState = layoutManager?.onSaveInstanceState()
    }
}
