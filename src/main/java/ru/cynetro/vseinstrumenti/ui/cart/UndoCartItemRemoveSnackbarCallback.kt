/*
 * Shows the removal snackbar for a cart item with the flag true; CartItemRemoveSnackbarCallback
 * passes false.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.model.CartItem

class UndoCartItemRemoveSnackbarCallback(private val fragment: CartFragment) : (CartItem) -> Unit {
    override fun invoke(item: CartItem) {
        fragment.showCartItemRemoveSnackbar(item, true)
    }
}
