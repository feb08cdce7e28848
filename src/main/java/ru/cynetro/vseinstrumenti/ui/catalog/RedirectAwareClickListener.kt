/*
 * Handles a category tap. A category that carries a redirect is reported to onSpecialClick and
 * opened as that redirect. Any other category is opened as a plain category through the adapter's
 * clickListener.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogCategoryListener

class RedirectAwareClickListener(
    private val adapter: CatalogPagingAdapter
) : CatalogCategoryListener {
    override fun onCategoryClick(category: SimpleCategory) {
        category.redirect?.let {
            adapter.onSpecialClick?.invoke(it)
            adapter.clickListener?.onRedirectClick(it)
        } ?: adapter.clickListener?.clickCategory(category)
    }
}
