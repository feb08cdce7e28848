/*
 * Holds the row models for the cart list. Each subclass fixes its ItemType in its constructor, so
 * a row's type always matches its class. Headers carry a title and an optional informer, product
 * rows carry a cart item, the promocode row carries an optional coupon, and the total row carries
 * the cart totals.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.model.CartCoupon
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CartTotal
import ru.cynetro.vseinstrumenti.data.model.Informer

sealed class CartAdapterItem(val type: ItemType) {

    enum class ItemType {
        HEADER,
        HEADER_OF_UNAVAILABLE,
        PRODUCT,
        UNAVAILABLE_PRODUCT,
        PROMOCODE,
        TOTAL
    }

    class HeaderItem(val title: String, val informer: Informer?) : CartAdapterItem(ItemType.HEADER)
    class UnavailableHeaderItem : CartAdapterItem(ItemType.HEADER_OF_UNAVAILABLE)
    class ProductItem(val product: CartItem) : CartAdapterItem(ItemType.PRODUCT)
    class PromocodeItem(val coupon: CartCoupon?) : CartAdapterItem(ItemType.PROMOCODE)
    class TotalItem(val total: CartTotal) : CartAdapterItem(ItemType.TOTAL)
    class UnavailableProductItem(val product: CartItem) : CartAdapterItem(ItemType.UNAVAILABLE_PRODUCT)
}
