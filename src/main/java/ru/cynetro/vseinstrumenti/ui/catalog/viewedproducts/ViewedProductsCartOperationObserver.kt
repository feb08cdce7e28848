/*
 * Forwards each cart quantity change to the fragment's analytics manager as a cart-change event,
 * carrying the product, previous and new quantities, and both source fields.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class ViewedProductsCartOperationObserver(
    private val fragment: ViewedProductsFragment
) : Function1<CartOperationEventWrapper, Unit> {

    override fun invoke(w: CartOperationEventWrapper) {
        fragment.analyticsManager.trackCartChange(
            product = w.product,
            previousQuantity = w.previousQuantity,
            newQuantity = w.newQuantity,
            from = w.from,
            fromDetailed = w.fromDetailed
        )
    }
}
