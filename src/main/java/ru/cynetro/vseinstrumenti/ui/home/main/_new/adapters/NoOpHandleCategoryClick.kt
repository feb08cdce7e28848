/*
 * Two-argument handler for a block id and a common category; it does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.CommonCategory

object NoOpHandleCategoryClick : Function2<String, CommonCategory, Unit> {
    override fun invoke(blockId: String, category: CommonCategory) = Unit
}
