/*
 * Click callback for sales feed items that hands the clicked item's type to the fragment for
 * processing.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import ru.cynetro.vseinstrumenti.data.model.SalesFeedType

internal class SalesFeedItemClickAction(private val receiver: MainFragment) : (SalesFeedType) -> Unit {
    fun processItemClick(type: SalesFeedType) {
        receiver.processSalesFeedItemClick(type)
    }

    override fun invoke(type: SalesFeedType) = processItemClick(type)
}
