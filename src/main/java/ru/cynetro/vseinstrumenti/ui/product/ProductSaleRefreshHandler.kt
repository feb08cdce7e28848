/*
 * Callback that sends the given ProductActivity back to its current slug under the stored
 * MainSource, passing the received boolean as isProductBundleOpen.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.core.analytics.MainSource

internal class ProductSaleRefreshHandler(
    private val activity: ProductActivity,
    private val mainSource: MainSource
) : (Boolean) -> Unit {

    override fun invoke(refresh: Boolean) {
        // saleId is left to its default value
        activity.navigateToProduct(
            productSlug = activity.slug,
            mainSource = mainSource,
            isProductBundleOpen = refresh
        )
    }
}
