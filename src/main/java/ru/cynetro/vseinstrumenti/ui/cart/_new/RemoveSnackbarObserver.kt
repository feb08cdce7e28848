/*
 * Shows the item-removed snackbar, passing false as the flag that RemoveUndoSnackbarObserver sets
 * to true.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.model.CartItem

class RemoveSnackbarObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        fragment.showCartItemRemoveSnackbar(it as CartItem?, false)
    }
}
