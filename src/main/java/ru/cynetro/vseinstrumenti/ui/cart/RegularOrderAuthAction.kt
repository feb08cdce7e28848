/*
 * Regular-order auth offer: logs the choice, then opens authorization, passing true when the user
 * has never authorized before.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.analytics.CartAuthOfferAction

class RegularOrderAuthAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            analyticsManager.trackCartAuthOffer(CartAuthOfferAction.REGULAR_ORDER)
            startAuthorizationActivity(!preferenceStorage.hasAuthorizedBefore)
        }
    }
}
