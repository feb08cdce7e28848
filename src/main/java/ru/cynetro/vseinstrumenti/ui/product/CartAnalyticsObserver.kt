package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper

/** Reports cart changes to analytics. */
class CartAnalyticsObserver(private val fragment: ProductAbFragment) : (CartOperationEventWrapper) -> Unit {

    override fun invoke(event: CartOperationEventWrapper) {
        // All fields of the cart event are forwarded unchanged to the cart-change tracker.
        fragment.analyticsManager.trackProductCartChange(
            product = event.product,
            quantityOld = event.previousQuantity,
            quantityNew = event.newQuantity,
            typeAddToCart = event.from,
            typeSearch = event.fromDetailed
        )
    }
}
