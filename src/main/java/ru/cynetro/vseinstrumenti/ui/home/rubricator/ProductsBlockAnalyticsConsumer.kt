/*
 * Reports a products block as a viewed item list with its id and title, the fragment's screen type
 * as text, and an empty list when products is null.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

class ProductsBlockAnalyticsConsumer(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as ProductsBlock
        fragment.analyticsManager.trackViewItemList(
            it.products.orEmpty(),
            it.id,
            fragment.fragmentScreenType.toString(),
            it.title
        )
    }
}
