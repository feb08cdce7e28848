/*
 * Handles items added from a shared cart. It logs the share action with its link, which may be
 * null, then logs the added products under the received cart screen type, and then shows a
 * tooltip.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.ShareCartAction
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.extensions.showTooltip

class ShareCartCallback(private val fragment: CartFragment) : (Pair<List<Product>, String?>) -> Unit {
    override fun invoke(pair: Pair<List<Product>, String?>) {
        fragment.analyticsManager.trackShareCartAction(
            cartAction = ShareCartAction.ADD_ITEMS,
            shareLink = pair.second
        )
        fragment.analyticsManager.trackCartItemsAdd(
            products = pair.first,
            from = ScreenType.RECEIVED_CART
        )
        // The tooltip is anchored to the root view, moves with anchorLayout, and has margins of 12
        // horizontal and 8 bottom.
        fragment.showTooltip(
            anchor = fragment.binding.root,
            text = 2132019320,
            iconRes = 2131231550,
            customMovingView = fragment.binding.anchorLayout,
            horizontalMargin = 12,
            bottomMargin = 8
        )
    }
}
