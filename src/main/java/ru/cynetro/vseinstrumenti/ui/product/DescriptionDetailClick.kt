/*
 * Click handler for a product description. It reports an analytics action, then passes on the
 * description text.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.ProductCommonInfo

class DescriptionDetailClick(private val adapter: CommonProductInfoAdapter, private val item: ProductCommonInfo.DescriptionItem, private val description: String) : () -> Unit {

    override fun invoke() {
        adapter.onProductCardAction?.invoke(ProductCardAction.DETAILED_DESCRIPTION_CLICK)
        // The item's own description takes priority, and the constructor's text is used only when
        // that is null. Both adapter callbacks are nullable, so either call may be skipped.
        adapter.onDetailedDescriptionClick?.invoke(item.description ?: description)
    }
}
