/*
 * Zero-argument callback that opens the cart screen through the product fragment.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class CartOpenAction(
    private val fragment: ProductAbFragment
) : () -> Unit {

    override fun invoke() {
        openCart()
    }

    private fun openCart() {
        fragment.startCartFragment()
    }
}
