/*
 * Opens the auth price dialog with the fast-order and skip-auth actions, and leaves out the
 * benefit-text flag.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class DefaultAuthPriceDialogCallback(private val fragment: CartFragment) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        fragment.showAuthPriceBottomDialog(
            actionRegular = FastOrderAction(fragment),
            actionSkipAuth = SkipAuthFastAction(fragment)
        )
    }
}
