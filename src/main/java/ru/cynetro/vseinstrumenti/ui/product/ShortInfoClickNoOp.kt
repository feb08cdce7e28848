/*
 * Default short-info click callback that receives the item and does nothing with it.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.ShortInfoProduct

object ShortInfoClickNoOp : (ShortInfoProduct) -> Unit {

    override fun invoke(p1: ShortInfoProduct) {
        onShortInfoClicked(p1)
    }

    private fun onShortInfoClicked(item: ShortInfoProduct) {
    }
}
