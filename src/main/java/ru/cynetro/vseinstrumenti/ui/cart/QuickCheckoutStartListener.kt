/*
 * Quick-checkout callback. It tracks a fast-order begin-checkout event when the cart has loaded,
 * then opens quick checkout with the cart's coupon value.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.analytics.PurchaseType

class QuickCheckoutStartListener(private val fragment: CartFragment) : (Any?) -> Unit {
    override fun invoke(b: Any?) {
        with(fragment) {
            b as Nothing?
            viewModel.cartState.f()?.successData?.let {
                analyticsManager.trackBeginCheckout(
                    cart = it, purchaseType = PurchaseType.FAST_ORDER,
                    fragmentScreenType = fragmentScreenType, registrationType = null, newCustomer = false
                )
            }
            // Quick checkout opens even without success data, and then receives a null coupon
            // value.
            startQuickCheckoutActivity(viewModel.cartState.f()?.successData?.coupon?.value)
        }
    }
}
