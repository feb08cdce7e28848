/*
 * Ignores its argument and shows the custom thanks dialog with the fast_buy_order_registered_title
 * string resource.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.R

internal class ThanksDialogListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        onPurchaseSuccess(value)
    }

    private fun onPurchaseSuccess(value: Any?) {
        fragment.showCustomThanksSuccessDialog(R.string.fast_buy_order_registered_title)
    }
}
