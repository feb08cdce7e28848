/*
 * Zero-argument click callback that forwards its bound collection filter to the adapter's
 * onShowAllClickListener.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.data.model.Filter

internal class CollectionShowAllClick(private val adapter: FiltersAdapter, private val filterItem: Filter.FilterItemCollection) :
    () -> Unit {
    override fun invoke() {
        adapter.onShowAllClickListener(filterItem)
    }
}
