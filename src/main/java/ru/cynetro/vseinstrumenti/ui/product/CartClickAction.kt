/*
 * Opens the cart screen through the product fragment each time it is invoked.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class CartClickAction(
    private val fragment: ProductAbFragment
) : Function0<Unit> {

    override fun invoke() {
        startCart()
    }

    private fun startCart() {
        fragment.startCartFragment()
    }
}
