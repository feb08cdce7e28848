/*
 * Observes events for a single main page item. For each event it passes the content through
 * ifNotHandled to a new result handler, bound to the same skeleton placeholder.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import androidx.lifecycle.Observer
import ru.cynetro.vseinstrumenti.ui.base.Event

class InfiniteItemObserver(
    private val fragment: MainFragment,
    private val skeletonItem: MainPageSkeletonItem
) : Observer<Event<*>> {
    override fun onChanged(value: Event<*>) = observeItems(value)

    fun observeItems(event: Event<*>) {
        event.ifNotHandled(
            InfiniteItemResultHandler(fragment, skeletonItem)
        )
    }
}
