/*
 * Fast-order auth offer: logs the choice, then opens authorization, passing true when the user has
 * never authorized before.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.analytics.CartAuthOfferAction

class FastOrderAuthAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            analyticsManager.trackCartAuthOffer(CartAuthOfferAction.FAST_ORDER)
            startAuthorizationActivity(!preferenceStorage.hasAuthorizedBefore)
        }
    }
}
