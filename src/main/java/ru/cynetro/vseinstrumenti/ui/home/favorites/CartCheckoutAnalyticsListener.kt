package ru.cynetro.vseinstrumenti.ui.home.favorites

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartCheckoutAnalyticsListener(private val fragment: FavoritesFragment) :
    (CartOperationEventWrapper) -> Unit {
    /**
     * Reports exactly as CartAnalyticsListener does: both call trackAddToCart with the
     * same fields.
     */
    override fun invoke(it: CartOperationEventWrapper) {
        fragment.analyticsManager.trackAddToCart(
            it.product,
            it.previousQuantity,
            it.newQuantity,
            it.from,
            it.fromDetailed,
        )
    }
}
