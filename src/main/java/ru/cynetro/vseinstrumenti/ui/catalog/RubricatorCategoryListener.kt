/*
 * Relays category clicks and redirect clicks from a rubricator list to the adapter's click
 * listener; both are dropped when that listener is null.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedAdapter

class RubricatorCategoryListener(
    private val adapter: CatalogAdapter
) : RubricatorDetailedAdapter.RubricatorDetailedListener {
    override fun onCategoryClick(category: SimpleCategory) {
        adapter.clickListener?.clickCategory(category)
    }

    override fun onRedirectClick(redirect: Redirect) {
        adapter.clickListener?.onRedirectClick(redirect)
    }
}
