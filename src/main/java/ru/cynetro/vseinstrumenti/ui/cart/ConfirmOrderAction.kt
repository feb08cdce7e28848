/*
 * Confirm-order callback that delegates straight to the fragment's onConfirmOrderClick.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class ConfirmOrderAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            onConfirmOrderClick()
        }
    }
}
