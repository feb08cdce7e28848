/*
 * A comparison callback that accepts a product and ignores it entirely.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Product

object AddToComparisonNoOp : (Product) -> Unit {
    override fun invoke(product: Product) {
    }
}
