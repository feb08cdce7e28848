/*
 * Retry callback that calls resubscribeLightAdd on the fragment's shared cart view model.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class ReloadCartSharedAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            cartSharedViewModel.resubscribeLightAdd()
        }
    }
}
