/*
 * Forwards an add-to-cart event to the fragment's analytics manager through trackAddToCart,
 * passing the product, old and new quantities and both source fields as received.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class ProductAnalyticsCallback(private val fragment: ComparisonFragment) : Function1<CartOperationEventWrapper, Unit> {

    override fun invoke(eventWrapper: CartOperationEventWrapper) {
        fragment.analyticsManager.trackAddToCart(
            eventWrapper.product,
            eventWrapper.previousQuantity,
            eventWrapper.newQuantity,
            eventWrapper.from,
            eventWrapper.fromDetailed
        )
    }
}
