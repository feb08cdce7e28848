/*
 * Callback for choosing an option in a nested collection filter. It logs the choice, shows it in
 * the holder's tvValue and notifies the adapter with the filter item.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.data.model.Filter

internal class NestedOptionSelectListener(
    private val adapter: FiltersAdapter,
    private val item: Filter.FilterItemCollectionOptionNested,
    private val holder: FiltersAdapter.CollectionOptionNestedFilterViewHolder
) : (String?) -> Unit {
    override fun invoke(option: String?) {
        adapter.analyticsTracker.trackFilterChange(
            screenType = adapter.screenType,
            filterName = item.name ?: "",
            filterType = item.dataType ?: "collection_option_nested",
            changeFrom = FiltersAdapter.getChangeFrom(adapter),
            isActive = true,
            filterValue = option ?: ""
        )
        // A null option is shown and logged as an empty string; the item passed to the adapter is
        // not changed here.
        holder.binding.tvValue.text = option ?: ""
        adapter.onFilterAddListener(item)
    }
}
