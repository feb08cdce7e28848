/*
 * A filter callback that forwards to onShowAllClicked, whose body performs nothing.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.data.model.Filter

object ShowAllClickListener : Function1<Filter, Unit> {
    override fun invoke(p1: Filter) {
        onShowAllClicked(p1)
    }
    fun onShowAllClicked(filter: Filter) {}
}
