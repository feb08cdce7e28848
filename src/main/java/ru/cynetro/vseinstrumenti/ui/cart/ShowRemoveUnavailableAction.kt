/*
 * Callback that shows the fragment's dialog for removing unavailable items.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class ShowRemoveUnavailableAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            showRemoveUnavailableDialog()
        }
    }
}
