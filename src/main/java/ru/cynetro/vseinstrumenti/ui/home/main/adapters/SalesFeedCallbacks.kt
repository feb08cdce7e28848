/*
 * Forwards order taps to the adapter's contentListener, doing nothing if it is null, and sales
 * taps to secondSalesFeedHandler.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.adapters

import ru.cynetro.vseinstrumenti.data.model.SalesFeedType

class SalesFeedCallbacks(private val adapter: MainItemAdapter) : OrdersAndSalesAdapter.Listener {
    override fun onOrderClick(orderId: String) {
        adapter.contentListener?.onOrderClick(orderId)
    }

    override fun onSalesClick(type: SalesFeedType) {
        adapter.secondSalesFeedHandler(type)
    }
}
