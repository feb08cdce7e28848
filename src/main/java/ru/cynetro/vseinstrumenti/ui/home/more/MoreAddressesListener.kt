/*
 * Callback that ignores its argument and calls MoreFragment.openMyAddresses.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

class MoreAddressesListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.openMyAddresses()
    }
}
