/*
 * Turns a one-argument category click into a call to the adapter's two-argument handler by adding
 * this popular categories block's id, so each call passes the block id with the category.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.CommonCategory
import ru.cynetro.vseinstrumenti.data.remote.response.PopularCategoriesBlock

class PopularCategoriesBindHandler(
    private val adapter: MainGeneralAdapter,
    private val categoriesBlock: PopularCategoriesBlock,
) : (CommonCategory) -> Unit {
    override fun invoke(category: CommonCategory) {
        adapter.handleCategoryClickListener.invoke(categoriesBlock.id, category)
    }
}
