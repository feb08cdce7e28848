/*
 * Reports an add-to-cart event to analytics from a cart operation event, passing the product,
 * quantities and both source fields straight through; it differs from the cart-operation tracker
 * only in the analytics call used.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartItemAnalyticsHandler(private val fragment: MainFragment) : (Any?) -> Unit {
    fun trackProductAdded(o: Any?) {
        val it = o as CartOperationEventWrapper
        fragment.analyticsManager.trackAddToCart(
            product = it.product,
            previousQuantity = it.previousQuantity,
            newQuantity = it.newQuantity,
            from = it.from,
            fromDetailed = it.fromDetailed
        )
    }

    override fun invoke(o: Any?) = trackProductAdded(o)
}
