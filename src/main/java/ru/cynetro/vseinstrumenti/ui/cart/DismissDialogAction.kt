/*
 * Dialog callback that closes the fragment's custom dialog through dismissCustomDialog.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class DismissDialogAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            dismissCustomDialog()
        }
    }
}
