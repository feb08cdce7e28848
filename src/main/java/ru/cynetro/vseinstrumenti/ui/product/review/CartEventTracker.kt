/*
 * Forwards a cart-operation event to analytics as a cart item change, copying the product, old and
 * new quantities and source screen from the wrapper; the argument must be a
 * CartOperationEventWrapper or the cast throws.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartEventTracker(private val fragment: ReviewsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val eventWrapper = p1 as CartOperationEventWrapper
        fragment.analyticsManager.trackCartItemChange(
            product = eventWrapper.product,
            oldQuantity = eventWrapper._oldQtyData,
            newQuantity = eventWrapper.newQuantity,
            from = eventWrapper.screen,
            fromDetailed = eventWrapper.fromDetailed
        )
    }

}
