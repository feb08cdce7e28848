/*
 * Skip-auth choice for fast orders: logs it to analytics, then continues the fast order without
 * authorization.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.analytics.CartAuthOfferAction

class SkipAuthFastAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            analyticsManager.trackCartAuthOffer(CartAuthOfferAction.SKIP_AUTH_FAST)
            viewModel.continueFastOrderWithoutAuth()
        }
    }
}
