/*
 * Ignores the click argument and shows a bottom dialog of type CHECKOUT_AVAILABLE on the checkout
 * fragment; the disabled-checkout handler differs only in that type.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import ru.cynetro.vseinstrumenti.ui.getorderbycode.GetOrderByCodeInfoBottomDialog
import ru.cynetro.vseinstrumenti.ui.getorderbycode.compose.GetOrderByCodeInfoDialogType

internal class CheckoutAvailableClickHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        val dialog = GetOrderByCodeInfoBottomDialog.create(
            dialogType = GetOrderByCodeInfoDialogType.CHECKOUT_AVAILABLE
        )
        showBottomDialog(dialog)
    }

}
