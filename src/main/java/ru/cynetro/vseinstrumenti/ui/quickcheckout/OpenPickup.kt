/*
 * Starts the fragment's pickup activity and ignores its argument.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

class OpenPickup(private val fragment: QuickCheckoutFragment) : (Void?)  -> Unit {
    override fun invoke(it: Void?) {
        fragment.startPickupActivity()
    }
}
