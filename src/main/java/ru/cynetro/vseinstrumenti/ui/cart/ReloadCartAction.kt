/*
 * Reload callback that calls loadCart with true on the fragment's view model.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class ReloadCartAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            viewModel.loadCart(true)
        }
    }
}
