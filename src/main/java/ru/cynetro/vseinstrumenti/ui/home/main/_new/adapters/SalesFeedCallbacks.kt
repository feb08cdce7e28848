/*
 * Forwards the sales feed view's callbacks to the adapter: order clicks go as a new query to the
 * cart listener, skipped when it is null, and sales clicks go to the sales feed item handler.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.SalesFeedType
import ru.cynetro.vseinstrumenti.ui.home.main.adapters.OrdersAndSalesAdapter as SalesFeedView

class SalesFeedCallbacks(private val adapter: MainGeneralAdapter) : SalesFeedView.Listener {
    override fun onOrderClick(newQuery: String) {
        adapter.cartListener?.onQueryChanged(newQuery)
    }

    override fun onSalesClick(salesFeedType: SalesFeedType) {
        adapter.onSalesFeedItemClickListener.invoke(salesFeedType)
    }
}
