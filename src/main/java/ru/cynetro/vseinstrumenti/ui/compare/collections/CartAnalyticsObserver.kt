/*
 * Forwards each add-to-cart event from the cart view model to analytics as an add-to-cart record,
 * passing the product, both quantities and both source fields unchanged.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

internal class CartAnalyticsObserver(private val fragment: ComparisonCollectionsFragment) :
    (CartOperationEventWrapper) -> Unit {

    override fun invoke(t: CartOperationEventWrapper) {
        with(fragment) {
            analyticsManager.trackAddToCart(
                t.product,
                t.previousQuantity,
                t.newQuantity,
                t.from,
                t.fromDetailed)
        }
    }
}
