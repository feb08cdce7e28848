/*
 * Turns FiltersAdapter's onFilterAddListener into a (Filter) -> Unit function, so invoking it
 * passes the filter straight to the adapter.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.data.model.Filter

internal class AppliedFilterDispatcher(private val adapter: FiltersAdapter) : (Filter) -> Unit {
    fun dispatchFilter(it: Filter) {
        adapter.onFilterAddListener(it)
    }

    override fun invoke(it: Filter) {
        dispatchFilter(it)
    }
}
