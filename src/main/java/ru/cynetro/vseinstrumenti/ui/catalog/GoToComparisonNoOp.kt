/*
 * A comparison navigation callback that accepts a product and does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Product

object GoToComparisonNoOp : (Product) -> Unit {
    override fun invoke(product: Product) {
    }
}
