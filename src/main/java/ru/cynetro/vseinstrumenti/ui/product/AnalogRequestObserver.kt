/*
 * Handles a tap on the request for an analog of an out-of-stock product. It first reports the
 * click to analytics, then opens the analog request screen for the same product.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.model.ProductLight

/** Tracks the analog request click and opens the analog request screen. */
class AnalogRequestObserver(private val fragment: ProductAbFragment) : (ProductLight) -> Unit {

    override fun invoke(product: ProductLight) {
        // Tags the event as an analog-form click from the current screen type. The light product
        // model is converted with mapToProduct because the tracker takes the full product type.
        fragment.analyticsManager.trackRequestOutOfStock(
            screenType = fragment.fragmentScreenType,
            fastOrderFormType = FastOrderFormType.ANALOG,
            product = product.mapToProduct(),
            action = RequestOutOfStockAction.CLICK
        )
        // Runs after tracking, so the click is recorded even if opening the screen fails.
        fragment.startRequestAnalogFragment(product)
    }
}
