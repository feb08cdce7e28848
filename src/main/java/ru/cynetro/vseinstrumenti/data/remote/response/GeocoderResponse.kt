/*
 * Wraps a geocoder reply carrying one address, which may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Address

data class GeocoderResponse(
    val address: Address?
)
