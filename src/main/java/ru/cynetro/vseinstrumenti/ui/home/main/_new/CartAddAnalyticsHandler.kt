/*
 * Reports each cart item it receives to analytics as an add-to-cart event with its product,
 * source, quantity, list name and list position.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import ru.cynetro.vseinstrumenti.ui.cart.CartItemData

class CartAddAnalyticsHandler(
    private val fragment: NewMainFragment
) : Function1<CartItemData, Unit> {
    override fun invoke(cartItem: CartItemData) = trackCartAdd(cartItem)

    private fun trackCartAdd(it: CartItemData) {
        fragment.analyticsManager.addToCart(
            it.product, it.source, it.quantity, it.listName, it.listPosition
        )
    }
}
