/*
 * Ignores the event payload and opens the authorised-price bottom dialog, pairing an
 * AuthPriceCallback bound to the same fragment with the dialog config read from the fragment's
 * remote config manager.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

class AuthPriceEventObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        fragment.showAuthPriceBottomDialog(
            AuthPriceCallback(fragment),
            fragment.remoteConfigManager.authPriceDialogConfig
        )
    }
}
