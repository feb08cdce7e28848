/*
 * Wraps the fragment's dismissCustomDialog call as a function with no arguments.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class DismissCustomDialogAction(private val receiver: CartFragment) : () -> Unit {
    override fun invoke() {
        receiver.dismissCustomDialog()
    }
}
