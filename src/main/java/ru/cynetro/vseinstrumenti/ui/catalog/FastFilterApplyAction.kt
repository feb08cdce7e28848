/*
 * Reports a fast filter and its applied flag to the adapter's filter listener, treating a null
 * flag as false.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.FastCategory

class FastFilterApplyAction(
    private val adapter: CatalogAdapter,
    private val fastFilter: FastCategory
) : () -> Unit {
    override fun invoke() {
        adapter.filterListener?.onFastFilterApplied(fastFilter, fastFilter.isApplied ?: false)
    }
}
