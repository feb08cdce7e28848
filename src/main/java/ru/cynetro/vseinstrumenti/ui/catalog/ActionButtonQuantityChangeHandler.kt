/*
 * Sends a chosen quantity to the adapter's click listener, with the product and the quantity fixed
 * when the handler was built.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Product

class ActionButtonQuantityChangeHandler(
    private val adapter: CatalogAdapter,
    private val product: Product,
    private val productQuantity: Int
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        adapter.clickListener?.changeQuantity(product, productQuantity, quantity, null)
    }
}
