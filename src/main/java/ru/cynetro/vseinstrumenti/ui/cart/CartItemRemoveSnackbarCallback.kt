/*
 * Shows the removal snackbar for a cart item with the flag false;
 * UndoCartItemRemoveSnackbarCallback passes true.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.model.CartItem

class CartItemRemoveSnackbarCallback(private val fragment: CartFragment) : (CartItem) -> Unit {
    override fun invoke(item: CartItem) {
        fragment.showCartItemRemoveSnackbar(item, false)
    }
}
