/*
 * Callback bound to a product fragment; each invocation opens the cart screen.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class CartOpenReference(
    private val receiver: ProductAbFragment
) : () -> Unit {

    override fun invoke() {
        openCart()
    }

    private fun openCart() {
        receiver.startCartFragment()
    }
}
