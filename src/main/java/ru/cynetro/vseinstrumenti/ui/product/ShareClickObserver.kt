/*
 * When invoked, shares the product's share URL. If there is no URL it shows a hint snackbar,
 * requests the product again with a RecommendationRequestListener, and returns without tracking or
 * navigating.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes

class ShareClickObserver(private val fragment: ProductAbFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onShareClicked(p1)
    }

    fun onShareClicked(it: Any?) {
        val url = fragment.product?.shareUrl

        if (url == null) {
            fragment.requireContext().showSnackbarRes(
                fragment.binding.snackbarContainer,
                R.string.product_share_data_hint
            )
            fragment.viewModel.requestProduct(action = RecommendationRequestListener(fragment))
            return
        }

        // The share click is tracked only once a URL exists, just before the share navigation.
        fragment.analyticsManager.trackElementClick(ElementType.PRODUCT_SHARE)

        fragment.navigate(fragment.fragmentNavigation.shareText(url))
    }
}
