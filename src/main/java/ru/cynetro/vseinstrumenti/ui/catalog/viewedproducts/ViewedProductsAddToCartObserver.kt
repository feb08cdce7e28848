/*
 * Forwards each add-to-cart event to the fragment's analytics manager, passing the product, both
 * quantities and the two source fields through unchanged.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class ViewedProductsAddToCartObserver(
    private val fragment: ViewedProductsFragment
) : Function1<CartOperationEventWrapper, Unit> {

    override fun invoke(w: CartOperationEventWrapper) {
        fragment.analyticsManager.trackAddToCart(
            product = w.product,
            previousQuantity = w.previousQuantity,
            newQuantity = w.newQuantity,
            from = w.from,
            fromDetailed = w.fromDetailed
        )
    }
}
