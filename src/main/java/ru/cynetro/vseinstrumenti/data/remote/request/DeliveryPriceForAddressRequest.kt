/*
 * Wraps one Address as the body of a delivery price request.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import ru.cynetro.vseinstrumenti.data.model.Address

data class DeliveryPriceForAddressRequest(val address: Address)
