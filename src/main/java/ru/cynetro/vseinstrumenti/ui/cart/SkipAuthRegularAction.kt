/*
 * Skip-auth choice for regular orders: logs it to analytics, then continues the regular order
 * without authorization.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.analytics.CartAuthOfferAction

class SkipAuthRegularAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            analyticsManager.trackCartAuthOffer(CartAuthOfferAction.SKIP_AUTH_REGULAR)
            viewModel.continueRegularOrderWithoutAuth()
        }
    }
}
