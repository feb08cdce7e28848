/*
 * Starts the quick checkout when the event fires, first sending a checkout-started analytics event
 * with the FAST_ORDER purchase type.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.analytics.PurchaseType

class QuickCheckoutEventObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        // Analytics are sent only when the shared cart data is present.
        fragment.viewModel.getSharedItems().value?.data?.let {
            fragment.analyticsManager.sendCheckoutStarted(it, PurchaseType.FAST_ORDER)
        }
        // Quick checkout opens regardless, with a possibly null coupon value.
        fragment.startQuickCheckoutActivity(fragment.viewModel.getSharedItems().value?.data?.coupon?.value)
    }
}
