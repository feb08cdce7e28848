package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class ProductAnalyticsCallback(private val fragment: ComparisonFragment) : Function1<CartOperationEventWrapper, Unit> {

    override fun invoke(eventWrapper: CartOperationEventWrapper) {
        // Sends the same data as CartAnalyticsCallback to the product-level log. Named arguments
        // keep the fields matched even if the parameter order changes.
        fragment.analyticsManager.logProductCartOperation(
            product = eventWrapper.product,
            previousQuantity = eventWrapper.previousQuantity,
            newQuantity = eventWrapper.newQuantity,
            from = eventWrapper.from,
            fromDetailed = eventWrapper.fromDetailed
        )
    }
}
