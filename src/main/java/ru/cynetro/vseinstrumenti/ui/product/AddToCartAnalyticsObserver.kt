/*
 * Forwards each add-to-cart event from the product screen to the analytics manager's add-to-cart
 * tracker. It passes the product, the previous and new quantities, and both source fields
 * unchanged.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

/** Bridges add-to-cart operations to analytics manager. */
class AddToCartAnalyticsObserver(private val fragment: ProductAbFragment) : (CartOperationEventWrapper) -> Unit {

    override fun invoke(event: CartOperationEventWrapper) {
        // The event fields map one-to-one onto the tracker's named arguments. No filtering is
        // done, so every event received is reported.
        fragment.analyticsManager.trackAddToCart(
            product = event.product,
            previousQuantity = event.previousQuantity,
            newQuantity = event.newQuantity,
            from = event.from,
            fromDetailed = event.fromDetailed
        )
    }
}
