/*
 * Category click handler that takes a block id and a category and does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.Category

object NoOpCategoryClick : Function2<String, Category, Unit> {
    override fun invoke(blockId: String, category: Category) = Unit
}
