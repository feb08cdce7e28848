package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.Product

/**
 * Reports a quantity change from the infinite block to the adapter's product listener.
 */
class InfinityBlockQuantityChanged1(
    private val adapter: MainGeneralAdapter,
    private val product: Product,
    private val productQuantity: Int,
) : (Int) -> Unit {
    /**
     * Sends the quantity captured at construction and the new value newQuantity; does nothing without a
     * listener.
     */
    override fun invoke(newQuantity: Int) {
        adapter.productListener?.onCounterButtonClick(product, productQuantity, newQuantity, FromDetailed.INFINITE)
    }
}
