/*
 * Opens the product screen for the given product id with analytics on, attributed to the
 * share-cart screen type.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

class ShareCartProductListener(private val fragment: CartFragment) : (String) -> Unit {
    override fun invoke(s: String) {
        with(fragment) {
            startProductFragment(
                productId = s, analyticsEnabled = true,
                analyticsScreenType = ScreenType.SHARE_CART
            )
        }
    }
}
