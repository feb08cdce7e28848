/*
 * Ignores its argument and asks the product fragment to show the dialog saying sign-in is needed
 * to add media.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class AuthRequiredDialogListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        onAddMediaAuthRequired(any)
    }

    private fun onAddMediaAuthRequired(any: Any?) {
        fragment.showAuthRequiredForAddMediaDialog()
    }
}
