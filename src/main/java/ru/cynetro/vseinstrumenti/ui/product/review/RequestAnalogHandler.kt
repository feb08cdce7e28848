/*
 * Handles a request for an analog of an out-of-stock product. It first tracks a click on the
 * analog fast-order form, with the product mapped to its full model, and then opens the analog
 * request activity for that product.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.model.ProductLight

class RequestAnalogHandler(private val fragment: ReviewsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val product = p1 as ProductLight
        fragment.analyticsManager.trackRequestOutOfStock(
            fragment.fragmentScreenType,
            FastOrderFormType.ANALOG,
            product.mapToProduct(),
            RequestOutOfStockAction.CLICK
        )
        fragment.startRequestAnalogActivity(product)
    }

}
