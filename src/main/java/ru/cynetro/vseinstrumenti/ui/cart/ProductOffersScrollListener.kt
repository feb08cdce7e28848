/*
 * Records the list's layout-manager state into the given ProductOffersItem row on every scroll
 * callback, so the row always holds the latest saved state.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.recyclerview.widget.RecyclerView

class ProductOffersScrollListener(private val row: CartAdapter.ProductOffersItem) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val llm = recyclerView.layoutManager
        // The state is saved on each onScrolled call, not only when scrolling stops. With no
        // layout manager, null is stored.
        row.setScrollState(llm?.onSaveInstanceState())
        super.onScrolled(recyclerView, dx, dy)
    }
}
