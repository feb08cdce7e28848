/*
 * Joins order and sale feed entries in one sealed type so that a single list holds both, with each
 * subclass fixing its ItemType tag for branching.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.redesign

import ru.cynetro.vseinstrumenti.data.model.OrdersFeedItem
import ru.cynetro.vseinstrumenti.data.model.SalesGroupFeedItem

sealed class OrdersAndSalesFeedItem(val type: ItemType) {
    data class OrderItem(val order: OrdersFeedItem) : OrdersAndSalesFeedItem(ItemType.ORDER)
    data class SaleItem(val sale: SalesGroupFeedItem) : OrdersAndSalesFeedItem(ItemType.SALE)

    enum class ItemType {
        ORDER, SALE
    }
}
