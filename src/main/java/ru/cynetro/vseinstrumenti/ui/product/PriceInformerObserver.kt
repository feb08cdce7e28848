package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.PriceInformerAction

/** Shows the price informer action emitted by the screen. */
class PriceInformerObserver(private val fragment: ProductAbFragment) : (PriceInformerAction) -> Unit {

    override fun invoke(action: PriceInformerAction) {
        // Every emitted action is shown. Nothing is filtered here.
        fragment.showPriceInformerAction(action)
    }
}
