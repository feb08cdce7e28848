/*
 * Handles short-info taps by forwarding the item's title and action to the adapter's callback.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.ShortInfoProduct

class ShortInfoHandler(private val adapter: CommonProductInfoAdapter) : (ShortInfoProduct) -> Unit {

    override fun invoke(p: ShortInfoProduct) {
        p.let {
            // Items with a null or empty action are ignored, so nothing is reported for them.
            if (!it.action.isNullOrEmpty()) {
                // Only the "guarantee" action also sends an analytics event, which goes out before
                // the generic action callback.
                if (it.action == "guarantee") {
                    adapter.onProductCardAction?.invoke(ProductCardAction.GUARANTEE_CLICK)
                }
                adapter.onShortInfoActionClick?.invoke(it.title, it.action)
            }
        }
    }
}
