/*
 * Passes a tapped fast filter to the adapter's filter listener; nothing happens when no listener
 * is set.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.FastCategory

class FastFilterClickAction(
    private val adapter: CatalogAdapter,
    private val fastFilter: FastCategory
) : () -> Unit {
    override fun invoke() {
        adapter.filterListener?.onFastFilterClick(fastFilter)
    }
}
