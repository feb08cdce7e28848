/*
 * Reports an add-to-cart event by passing the wrapper's product, quantities and sources, plus the
 * fragment's element id, to trackAddToCart.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartAddAnalyticsHandler(private val fragment: ChildCatalogFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // The cast throws if the event is null or is not a CartOperationEventWrapper.
        val wrapper = event as CartOperationEventWrapper
        fragment.analyticsManager.trackAddToCart(
            product = wrapper.product,
            previousQuantity = wrapper.previousQuantity,
            newQuantity = wrapper.newQuantity,
            from = wrapper.from,
            fromDetailed = wrapper.fromDetailed,
            elementId = fragment.fromDetailedElementIdValue
        )
    }
}
