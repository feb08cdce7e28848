package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartItemAnalyticsConsumer(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as CartOperationEventWrapper
        // Reported as a removal (the product form of the cart-change tracker).
        fragment.analyticsManager.trackProductCartChange(it.product, it.previousQuantity, it.newQuantity, it.from, it.fromDetailed)
    }
}
