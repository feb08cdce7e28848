/*
 * Forwards the chosen quantity, the product and the quantity captured at construction to the
 * adapter's click listener, if one is set.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Product

class ActionButtonQuantityChangeHandlerAlt(
    private val adapter: CatalogAdapter,
    private val product: Product,
    private val productQuantity: Int
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        adapter.clickListener?.changeQuantity(product, productQuantity, quantity, null)
    }
}
