/*
 * Shows or hides the progress view. Each time it becomes visible, it also calls
 * dismissCustomDialog, so a custom dialog does not stay open over it.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.extensions.setVisible

class ProgressVisibilityCallback(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        fragment.binding.progressView setVisible isVisible
        if (isVisible) {
            fragment.dismissCustomDialog()
        }
    }
}
