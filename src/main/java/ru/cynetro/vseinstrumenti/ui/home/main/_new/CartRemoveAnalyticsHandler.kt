/*
 * Reports each cart item it receives to analytics as a remove-from-cart event with its product,
 * source, quantity, list name and list position.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import ru.cynetro.vseinstrumenti.ui.cart.CartItemData

class CartRemoveAnalyticsHandler(
    private val fragment: NewMainFragment
) : Function1<CartItemData, Unit> {
    override fun invoke(cartItem: CartItemData) = trackCartRemove(cartItem)

    private fun trackCartRemove(it: CartItemData) {
        fragment.analyticsManager.removeFromCart(
            it.product, it.source, it.quantity, it.listName, it.listPosition
        )
    }
}
