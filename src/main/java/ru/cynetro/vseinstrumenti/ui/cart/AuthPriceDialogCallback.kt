/*
 * Reacts to a signal with no payload by opening the auth price bottom dialog with the
 * regular-order and skip-auth actions.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class AuthPriceDialogCallback(private val fragment: CartFragment) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        fragment.showAuthPriceBottomDialog(
            actionRegular = RegularOrderAuthAction(fragment),
            actionSkipAuth = SkipAuthRegularAction(fragment),
            isAuthBenefitTextVisible = !fragment.preferenceStorage.isAuthBenefitTextHidden
        )
    }
}
