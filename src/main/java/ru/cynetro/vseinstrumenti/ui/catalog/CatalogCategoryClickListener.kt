/*
 * Routes a category tile click to the catalog adapter's callbacks: a category with a redirect goes
 * to both redirect hooks, any other opens as a category.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.ui.home.catalog.CategoryAdapter

class CatalogCategoryClickListener(private val adapter: CatalogAdapter) :
    CategoryAdapter.OnCategoryClickListener {

    override fun onCategoryClick(category: SimpleCategory) {
        // Both redirect hooks are optional, and either or both may be unset, in which case the
        // click is dropped silently.
        if (category.redirect != null) {
            adapter.redirectListener?.invoke(category.redirect)
            adapter.listener?.onRedirectClick(category.redirect)
        } else {
            adapter.listener?.clickCategory(category)
        }
    }
}
