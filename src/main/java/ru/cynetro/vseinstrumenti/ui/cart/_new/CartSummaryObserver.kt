/*
 * Sends each emitted CartSummary to analytics, passing its name, category, label, value and params
 * in that order.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.ui.cart.CartSummary

internal class CartSummaryObserver(private val fragment: NewCartFragment) : (CartSummary) -> Unit {
    override fun invoke(data: CartSummary) {
        fragment.analyticsManager.trackCartSummary(
            data.eventName,
            data.eventCategory,
            data.eventLabel,
            data.eventValue,
            data.eventParams
        )
    }
}
