/*
 * Ignores its argument and shows the custom thanks dialog with the customer_thanks_success_message
 * string resource.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.R

internal class CustomThanksDialogListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        onOrderSuccess(value)
    }

    private fun onOrderSuccess(value: Any?) {
        fragment.showCustomThanksSuccessDialog(R.string.customer_thanks_success_message)
    }
}
