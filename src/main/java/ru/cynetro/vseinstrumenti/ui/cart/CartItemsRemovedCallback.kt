/*
 * Logs the removed products to analytics with the fragment's screen type, then shows the removal
 * snackbar. The pair carries the products and the single-item flag.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.model.Product

class CartItemsRemovedCallback(private val fragment: CartFragment) : (Pair<List<Product>, Boolean>) -> Unit {
    override fun invoke(pair: Pair<List<Product>, Boolean>) {
        fragment.analyticsManager.trackCartItemsRemove(
            products = pair.first,
            screenType = fragment.fragmentScreenType,
            isSingle = pair.second
        )
        fragment.showCartItemsRemovedSnackbar()
    }
}
