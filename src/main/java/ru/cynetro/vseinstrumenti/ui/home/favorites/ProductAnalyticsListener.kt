/*
 * Forwards each cart operation event to analyticsManager.trackProductCartChange with the product,
 * its previous and new quantities and both source fields. CartAnalyticsListener calls
 * trackAddToCart with the same fields instead.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

class ProductAnalyticsListener(private val fragment: FavoritesFragment) :
    (CartOperationEventWrapper) -> Unit {
    override fun invoke(it: CartOperationEventWrapper) {
        fragment.analyticsManager.trackProductCartChange(
            it.product,
            it.previousQuantity,
            it.newQuantity,
            it.from,
            it.fromDetailed,
        )
    }
}
