/*
 * Shows the item-removed snackbar, passing true as the flag that RemoveSnackbarObserver sets to
 * false.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.model.CartItem

class RemoveUndoSnackbarObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        fragment.showCartItemRemoveSnackbar(it as CartItem?, true)
    }
}
