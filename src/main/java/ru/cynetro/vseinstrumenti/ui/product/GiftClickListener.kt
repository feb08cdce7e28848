/*
 * Records a gift click in analytics on every call, even when there is no gift, then opens the
 * gifts screen only if the current product has one.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.analytics.ElementType

internal class GiftClickListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        onGiftClicked(value)
    }

    private fun onGiftClicked(value: Any?) {
        fragment.analyticsManager.trackElementClick(ElementType.PRODUCT_GIFT)
        val gift = fragment.product?.gift
        if (gift != null) {
            fragment.startGiftsFragment(gift)
        }
    }
}
