package ru.cynetro.vseinstrumenti.ui.home.main._new

import androidx.lifecycle.Observer
import ru.cynetro.vseinstrumenti.ui.base.ResultSource

/**
 *
 * Observes a [ResultSource] wrapper and forwards its collected [ResourceState] emissions
 * to [MainItemStatusUpdater].
 *
 * @param fragment The owning [NewMainFragment].
 * @param item The holder wrapping the current [MainPageItem] for status tracking.
 */
class ResourceResultObserver(
    private val fragment: NewMainFragment,
    private val item: ItemHolder
) : Observer<Any?> {
    /**
     * Each emission must be a ResultSource, and each collects into a fresh MainItemStatusUpdater
     * for the same holder.
     */
    override fun onChanged(t: Any?) = observeResult(t as ResultSource<*, *>)

    private fun observeResult(result: ResultSource<*, *>) =
        result.collect(MainItemStatusUpdater(fragment, item))
}
