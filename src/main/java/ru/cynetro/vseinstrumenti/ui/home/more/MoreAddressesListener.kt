package ru.cynetro.vseinstrumenti.ui.home.more

class MoreAddressesListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        // Opens my addresses through the fragment; the argument is ignored.
        fragment.openMyAddresses()
    }
}
