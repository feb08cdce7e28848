/*
 * Holds a counter-button handler with the same three-argument shape that the quantity listeners
 * pass.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

// Default callback; does nothing.
object CounterButtonClickHandler {

    fun onCounterButtonClick(product: Product, productQuantity: Int, quantity: Int) {}
}
