/*
 * Does the same relay: each onQuantityChanged call invokes the adapter's onCounterButtonClick with
 * the stored product, the stored quantity and the new quantity.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

class ComparisonQuantityChangeListener(
    private val adapter: ComparisonRawAdapter,
    private val product: Product,
    private val productQuantity: Int
) {

    fun onQuantityChanged(quantity: Int) {
        adapter.onCounterButtonClick.invoke(product, productQuantity, quantity)
    }
}
