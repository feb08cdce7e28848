/*
 * Clear-cart callback that asks the fragment's view model to empty the cart.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class ClearCartAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            viewModel.clearCart()
        }
    }
}
