/*
 * Wraps an order or a sales group in one sealed type so a single feed list can hold both kinds.
 * Code can tell them apart by the ItemType tag.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.OrdersFeedItem
import ru.cynetro.vseinstrumenti.data.model.SalesGroupFeedItem

/**
 * Feed items: an order or a sales group.
 */
sealed class OrdersAndSalesFeedItem private constructor(val type: ItemType) {

    /**
     * Each subclass passes its own fixed tag to the private constructor, so the tag always matches
     * the subclass.
     */
    enum class ItemType {
        ORDER, SALE
    }

    data class OrderItem(val order: OrdersFeedItem) :
        OrdersAndSalesFeedItem(ItemType.ORDER)

    data class SaleItem(val sale: SalesGroupFeedItem) :
        OrdersAndSalesFeedItem(ItemType.SALE)

}
