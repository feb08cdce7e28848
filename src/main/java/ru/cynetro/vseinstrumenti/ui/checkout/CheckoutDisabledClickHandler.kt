/*
 * Works like the available-checkout handler but with type CHECKOUT_DISABLED: the argument is
 * ignored, and each call creates and shows a new bottom dialog.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import ru.cynetro.vseinstrumenti.ui.getorderbycode.GetOrderByCodeInfoBottomDialog
import ru.cynetro.vseinstrumenti.ui.getorderbycode.compose.GetOrderByCodeInfoDialogType

internal class CheckoutDisabledClickHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        val dialog = GetOrderByCodeInfoBottomDialog.create(dialogType = GetOrderByCodeInfoDialogType.CHECKOUT_DISABLED)
        showBottomDialog(dialog)
    }

}
