/*
 * Forwards each cart quantity change from the comparison screen to the fragment's analytics
 * manager, passing the product, old and new quantities and both source fields as received.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartAnalyticsCallback(private val fragment: ComparisonFragment) : Function1<CartOperationEventWrapper, Unit> {

    override fun invoke(eventWrapper: CartOperationEventWrapper) {
        fragment.analyticsManager.trackProductCartChange(
            eventWrapper.product,
            eventWrapper.previousQuantity,
            eventWrapper.newQuantity,
            eventWrapper.from,
            eventWrapper.fromDetailed
        )
    }
}
