/*
 * Forwards rubricator clicks to the catalog adapter's listener. Category clicks carry
 * FromDetailed.TILE_WITH_CATEGORIES as their source.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedAdapter

class CatalogRubricatorListener(private val adapter: CatalogAdapter) : RubricatorDetailedAdapter.Listener {

    override fun onSimpleCategoryClick(simpleCategory: SimpleCategory) {
        adapter.listener?.clickCategory(simpleCategory, FromDetailed.TILE_WITH_CATEGORIES)
    }

    /**
     * Redirects are forwarded without any source tag, the same way the untagged listener does it.
     */
    override fun onRedirectClick(redirect: Redirect) {
        adapter.listener?.onRedirectClick(redirect)
    }
}
