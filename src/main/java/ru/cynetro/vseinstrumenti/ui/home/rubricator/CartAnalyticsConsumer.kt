/*
 * Reports a cart operation event to the fragment's analytics manager as an add-to-cart.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartAnalyticsConsumer(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // A payload of any other type throws ClassCastException.
        it as CartOperationEventWrapper
        fragment.analyticsManager.trackAddToCart(it.product, it.previousQuantity, it.newQuantity, it.from, it.fromDetailed)
    }
}
