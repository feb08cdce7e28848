/*
 * Records the regular skip-auth choice in analytics first, then tells the view model to skip
 * authorization.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import kotlin.jvm.internal.Lambda
import ru.cynetro.vseinstrumenti.data.analytics.CartAuthOfferAction

class SkipAuthAction(private val fragment: NewCartFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.analyticsManager.trackAuthOfferAction(CartAuthOfferAction.SKIP_AUTH_REGULAR)
        fragment.viewModel.skipAuth()
    }
}
