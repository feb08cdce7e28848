/*
 * Callback that sends the given ProductActivity back to its current slug under the stored
 * MainSource, keeping the product's current sale.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.core.analytics.MainSource

internal class ProductSaleUpdateHandler(
    private val activity: ProductActivity,
    private val mainSource: MainSource
) : (Boolean) -> Unit {

    override fun invoke(update: Boolean) {
        // The sale id is null when either the product or its sale is not loaded.
        activity.navigateToProduct(
            productSlug = activity.slug,
            saleId = activity.product?.sale?.id,
            mainSource = mainSource,
            isProductBundleOpen = update
        )
    }
}
