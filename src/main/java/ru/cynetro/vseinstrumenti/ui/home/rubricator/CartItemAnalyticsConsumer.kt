package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartItemAnalyticsConsumer(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as CartOperationEventWrapper
        // Unlike the other cart trackers, removal is reported without the current parentName.
        fragment.analyticsManager.trackRemoveFromCart(it.product, it.previousQuantity, it.newQuantity, it.from, it.fromDetailed)
    }
}
