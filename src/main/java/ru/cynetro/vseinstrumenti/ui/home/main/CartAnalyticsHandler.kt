/*
 * Forwards a cart operation event to analytics as a cart-operation record, passing the product,
 * previous and new quantity and both source fields unchanged; a payload of any other type throws
 * on the cast.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartAnalyticsHandler(private val fragment: MainFragment) : (Any?) -> Unit {
    fun trackCartAction(o: Any?) {
        val it = o as CartOperationEventWrapper
        fragment.analyticsManager.trackCartOperation(
            product = it.product,
            previousQuantity = it.previousQuantity,
            newQuantity = it.newQuantity,
            from = it.from,
            fromDetailed = it.fromDetailed
        )
    }

    override fun invoke(o: Any?) = trackCartAction(o)
}
