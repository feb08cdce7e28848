/*
 * Opens the remove-product confirmation dialog for the emitted cart item, then clears the
 * adapter's selected item.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.model.CartItem

class RemoveProductObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        fragment.showRemoveProductDialog(it as CartItem?)
        fragment.newCartAdapter.clearSelectedId()
    }
}
