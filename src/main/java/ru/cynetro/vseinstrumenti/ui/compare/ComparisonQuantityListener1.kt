/*
 * Passes a new quantity to the adapter's onCounterButtonClick along with the product and quantity
 * captured at construction.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

class ComparisonQuantityListener(
    private val adapter: ComparisonRawAdapter,
    private val product: Product,
    private val productQuantity: Int
) {

    fun onQuantityChanged(quantity: Int) {
        adapter.onCounterButtonClick.invoke(product, productQuantity, quantity)
    }
}
