/*
 * Ignores its argument and starts the fragment's pickup screen.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

internal class PickupClickHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.startPickupActivity()
    }
}
