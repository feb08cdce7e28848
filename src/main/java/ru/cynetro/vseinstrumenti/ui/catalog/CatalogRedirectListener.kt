/*
 * Forwards rubricator clicks to the catalog adapter's listener. Category clicks go to
 * clickCategory with no source tag, and redirects go to onRedirectClick. Both are dropped when no
 * listener is set.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedAdapter

class CatalogRedirectListener(private val adapter: CatalogAdapter) : RubricatorDetailedAdapter.Listener {

    override fun onSimpleCategoryClick(simpleCategory: SimpleCategory) {
        adapter.listener?.clickCategory(simpleCategory)
    }

    override fun onRedirectClick(redirect: Redirect) {
        adapter.listener?.onRedirectClick(redirect)
    }
}
