/*
 * Sends category taps to clickCategory and redirect taps to onRedirectClick on the adapter's click
 * listener, and does nothing if no listener is attached.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedAdapter

class RubricatorRedirectListener(
    private val adapter: CatalogAdapter
) : RubricatorDetailedAdapter.RubricatorDetailedListener {
    override fun onCategoryClick(category: SimpleCategory) {
        adapter.clickListener?.clickCategory(category)
    }

    override fun onRedirectClick(redirect: Redirect) {
        adapter.clickListener?.onRedirectClick(redirect)
    }
}
