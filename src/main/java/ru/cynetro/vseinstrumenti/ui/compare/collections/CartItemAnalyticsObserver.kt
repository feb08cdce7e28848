/*
 * Reports each cart quantity change to analytics through trackProductCartChange, passing the
 * product, previous and new quantities and both source fields as received.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

internal class CartItemAnalyticsObserver(private val fragment: ComparisonCollectionsFragment) :
    (CartOperationEventWrapper) -> Unit {

    override fun invoke(t: CartOperationEventWrapper) {
        with(fragment) {
            analyticsManager.trackProductCartChange(
                t.product,
                t.previousQuantity,
                t.newQuantity,
                t.from,
                t.fromDetailed)
        }
    }
}
