/*
 * Casts the callback argument to Address, throwing on any other type, and passes it to the
 * fragment's startAddressesActivity.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import ru.cynetro.vseinstrumenti.data.model.Address

internal class AddressSelectedHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        val address = value as Address
        startAddressesActivity(address)
    }

}
