/*
 * Passes newQuantity, the product and the quantity captured at construction to the adapter's click
 * listener, if one is attached.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Product

class GridActionButtonQuantityChangeHandlerAlt(
    private val adapter: CatalogAdapter,
    private val product: Product,
    private val productQuantity: Int
) : (Int) -> Unit {
    override fun invoke(newQuantity: Int) {
        adapter.clickListener?.changeQuantity(product, productQuantity, newQuantity, null)
    }
}
