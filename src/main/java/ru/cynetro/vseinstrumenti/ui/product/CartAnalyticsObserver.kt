/*
 * Forwards each cart quantity change to the analytics manager's cart-change tracker. It uses the
 * same five event fields as the add-to-cart observer but a different tracking call.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

/** Reports cart changes to analytics. */
class CartAnalyticsObserver(private val fragment: ProductAbFragment) : (CartOperationEventWrapper) -> Unit {

    /**
     * Every event is reported as-is; the quantities are not compared here.
     */
    override fun invoke(event: CartOperationEventWrapper) {
        fragment.analyticsManager.trackProductCartChange(
            product = event.product,
            previousQuantity = event.previousQuantity,
            newQuantity = event.newQuantity,
            from = event.from,
            fromDetailed = event.fromDetailed
        )
    }
}
