/*
 * Share callback that has the fragment fetch the shared cart URL.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class ShareCartUrlAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            getCartSharedUrl()
        }
    }
}
