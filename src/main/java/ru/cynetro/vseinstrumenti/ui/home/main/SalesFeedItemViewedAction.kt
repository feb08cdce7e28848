/*
 * Callback fired when a sales feed item is viewed; it passes the item's type to the fragment for
 * processing.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import ru.cynetro.vseinstrumenti.data.model.SalesFeedType

internal class SalesFeedItemViewedAction(private val receiver: MainFragment) : (SalesFeedType) -> Unit {
    fun processItemViewed(type: SalesFeedType) {
        receiver.processSalesFeedItemViewed(type)
    }

    override fun invoke(type: SalesFeedType) = processItemViewed(type)
}
