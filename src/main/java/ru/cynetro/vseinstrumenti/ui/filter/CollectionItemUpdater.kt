/*
 * Callback for a collection filter row. When one of the row's items changes, it logs the change
 * and puts the new item into itemData in place of the one with the same id. It then notifies the
 * adapter with the filter and refreshes the holder's checked-count label.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem

internal class CollectionItemUpdater(
    private val itemData: ArrayList<FilterItemCollectionItem>,
    private val adapter: FiltersAdapter,
    private val filterItem: Filter.FilterItemCollection,
    private val holder: FiltersAdapter.CollectionFilterItemViewHolder
) : (FilterItemCollectionItem) -> Unit {
    fun updateCollectionItem(newCollectionItem: FilterItemCollectionItem) {
        // indexOfFirst returns the first item with the same id, or -1 when none matches; with ids
        // [4, 7, 9] and a new item with id 7, index is 1.
        var index = itemData.indexOfFirst { it.id == newCollectionItem.id }

        // Analytics is sent before the list changes, even when no item matches; a missing name
        // becomes "" and a missing data type becomes "collection".
        adapter.analyticsTracker.trackFilterChange(
            screenType = adapter.screenType,
            filterName = filterItem.name ?: "",
            filterType = filterItem.dataType ?: "collection",
            changeFrom = FiltersAdapter.getChangeFrom(adapter),
            isActive = newCollectionItem.isChecked,
            filterValue = newCollectionItem.name ?: ""
        )
        // An index of -1 makes the set throw IndexOutOfBoundsException, which is swallowed, so an
        // unknown id leaves itemData unchanged while the listener and count update still run.
        try {
            itemData[index] = newCollectionItem
        } catch (e: IndexOutOfBoundsException) { }

        adapter.onFilterAddListener(filterItem)

        // The count is recomputed from itemData after the replacement, so it reflects the new
        // isChecked value.
        holder.countView.text = FiltersAdapter.CollectionFilterItemViewHolder.countCheckedStatic(holder, itemData).toString()
    }

    override fun invoke(p1: FilterItemCollectionItem) {
        updateCollectionItem(p1)
    }
}
