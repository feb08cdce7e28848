/*
 * Forwards category and redirect taps from a rubricator list to the click listener held by
 * CatalogPagingAdapter. When that listener is null, the tap does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorAdapter

class CategoryClickListener(
    private val adapter: CatalogPagingAdapter
): RubricatorAdapter.RubricatorAdapterListener {
    override fun onCategoryClick(category: SimpleCategory) {
        adapter.clickListener?.clickCategory(category)
    }

    override fun onRedirectClick(redirect: Redirect) {
        adapter.clickListener?.onRedirectClick(redirect)
    }
}
