/*
 * Forwards newQuantity, the product and the quantity fixed at construction to the adapter's click
 * listener; if there is no listener, the call is dropped.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Product

class GridActionButtonQuantityChangeHandler(
    private val adapter: CatalogAdapter,
    private val product: Product,
    private val productQuantity: Int
) : (Int) -> Unit {
    override fun invoke(newQuantity: Int) {
        adapter.clickListener?.changeQuantity(product, productQuantity, newQuantity, null)
    }
}
