/*
 * Rows for the shared cart list: a title, or a cart item flagged as available or not, each tagged
 * with an ItemType.
 */
package ru.cynetro.vseinstrumenti.ui.cart.share

import ru.cynetro.vseinstrumenti.data.model.CartItem

sealed class ShareCartItem(val type: ItemType) {

    enum class ItemType {
        TITLE,
        REGULAR_ITEM
    }

    data class TitleItem(val title: String) : ShareCartItem(ItemType.TITLE)

    data class RegularItem(val cartItem: CartItem, val isAvailable: Boolean) : ShareCartItem(ItemType.REGULAR_ITEM)
}
