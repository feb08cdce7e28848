package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartProductAnalyticsConsumer(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as CartOperationEventWrapper
        // Same payload as the add-to-cart tracker, reported as a product cart change.
        fragment.analyticsManager.trackProductCartChange(it.product, it.previousQuantity, it.newQuantity, it.from, it.fromDetailed)
    }
}
