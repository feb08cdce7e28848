/*
 * Reports a cart-operation event to analytics as a product added to cart, passing the wrapper's
 * product, old and new quantities and screen fields unchanged.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class ProductAddedTracker(private val fragment: ReviewsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val eventWrapper = p1 as CartOperationEventWrapper
        fragment.analyticsManager.trackProductAddedToCart(
            product = eventWrapper.product,
            oldQuantity = eventWrapper._oldQtyData,
            newQuantity = eventWrapper.newQuantity,
            from = eventWrapper.screen,
            fromDetailed = eventWrapper.fromDetailed
        )
    }

}
