/*
 * Forwards each cart operation event to analyticsManager.trackAddToCart, passing the product, its
 * previous and new quantities and both source fields unchanged.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class CartAnalyticsListener(private val fragment: FavoritesFragment) :
    (CartOperationEventWrapper) -> Unit {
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
