/*
 * Sales feed item click handler that ignores the feed type it receives.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.SalesFeedType

object NoOpSalesFeedItemClick : Function1<SalesFeedType, Unit> {
    override fun invoke(type: SalesFeedType) = Unit
}
