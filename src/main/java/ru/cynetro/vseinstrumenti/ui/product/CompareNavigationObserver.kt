package ru.cynetro.vseinstrumenti.ui.product

class CompareNavigationObserver(private val fragment: ProductAbFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onCompareClicked(p1)
    }

    fun onCompareClicked(it: Any?) {
        val pr = fragment.product
        // Clicks before a product is loaded do nothing. The counter value and sale switcher are
        // passed along with the product.
        if (pr != null) {
            fragment.navigate(
                fragment.fragmentNavigation.openReviews(
                    pr,
                    false,
                    fragment.commonInfoAdapter.getCounterValue(),
                    fragment.switcherSaleValue
                )
            )
        }
    }
}
