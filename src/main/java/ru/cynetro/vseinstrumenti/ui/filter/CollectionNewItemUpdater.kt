/*
 * Collection item callback that logs the change and replaces the item with the matching id in
 * itemData. It then hands the adapter a copy of the filter whose items are itemData, not the
 * original filter; it touches no view.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem

internal class CollectionNewItemUpdater(
    private val itemData: ArrayList<FilterItemCollectionItem>,
    private val adapter: FiltersAdapter,
    private val filterItem: Filter.FilterItemCollection
) : (FilterItemCollectionItem) -> Unit {
    fun updateCollectionItem(newItem: FilterItemCollectionItem) {
        val index = itemData.indexOfFirst { it.id == newItem.id }
        adapter.analyticsTracker.trackFilterChange(
            screenType = adapter.screenType,
            filterName = filterItem.name ?: "",
            filterType = filterItem.dataType ?: "collection",
            changeFrom = FiltersAdapter.getChangeFrom(adapter),
            isActive = newItem.isChecked,
            filterValue = newItem.name ?: ""
        )
        try {
            // When no id matches, index is -1 and the resulting IndexOutOfBoundsException is
            // ignored, so the copy below carries the list unchanged.
            itemData[index] = newItem
        } catch (e: IndexOutOfBoundsException) { }
        // Only one item is swapped: with duplicate ids, only the first match is replaced.
        val newBottomSheetItem = filterItem.copy(items = itemData)
        adapter.onFilterAddListener(newBottomSheetItem)
    }

    override fun invoke(p1: FilterItemCollectionItem) {
        updateCollectionItem(p1)
    }
}
