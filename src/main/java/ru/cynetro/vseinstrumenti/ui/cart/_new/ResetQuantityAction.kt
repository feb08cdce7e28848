/*
 * If a cart item's quantity is below 1, sets it to 1 and sends that quantity to the view model;
 * otherwise does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import kotlin.jvm.internal.Lambda
import ru.cynetro.vseinstrumenti.data.model.CartItem

class ResetQuantityAction(private val cartItem: CartItem, private val fragment: NewCartFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (cartItem.quantity < 1) {
            cartItem.quantity = 1
            fragment.viewModel.updateItemQuantity(cartItem, cartItem.quantity)
        }
    }
}
