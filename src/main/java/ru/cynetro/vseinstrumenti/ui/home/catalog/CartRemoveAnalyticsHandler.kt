/*
 * Reports a cart quantity change by passing the wrapper's product, previous and new quantity and
 * sources, plus the fragment's element id, to trackProductCartChange.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartRemoveAnalyticsHandler(private val fragment: ChildCatalogFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // The cast throws if the event is null or of another type.
        val wrapper = event as CartOperationEventWrapper
        fragment.analyticsManager.trackProductCartChange(
            product = wrapper.product,
            previousQuantity = wrapper.previousQuantity,
            newQuantity = wrapper.newQuantity,
            from = wrapper.from,
            fromDetailed = wrapper.fromDetailed,
            elementId = fragment.fromDetailedElementIdValue
        )
    }
}
