/*
 * Stateless singleton predicate that returns a nested collection item's isChecked flag, usable
 * wherever a (FilterItemCollectionItemNested) -> Boolean is expected.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItemNested

internal object NestedCheckedSelector : (FilterItemCollectionItemNested) -> Boolean {
    fun isNestedChecked(it: FilterItemCollectionItemNested) = it.isChecked

    override fun invoke(p1: FilterItemCollectionItemNested): Boolean {
        return isNestedChecked(p1)
    }
}
