/*
 * When invoked, opens the reviews screen for the loaded product, passing false, the adapter's
 * counter value and the sale switcher value; a null product does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.product

class CompareNavigationObserver(private val fragment: ProductAbFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onCompareClicked(p1)
    }

    fun onCompareClicked(click: Any?) {
        val product = fragment.product
        if (product != null) {
            fragment.navigate(
                fragment.fragmentNavigation.openReviews(
                    product,
                    false,
                    fragment.commonInfoAdapter.getCounterValue(),
                    fragment.switcherSaleValue
                )
            )
        }
    }
}
