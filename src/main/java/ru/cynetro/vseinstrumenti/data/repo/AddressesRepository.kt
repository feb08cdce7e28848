/*
 * Turns ApiService address endpoints into Rx Singles of plain data. Each method forwards its
 * arguments to one API call and unwraps the response to its data field, or to data.items for
 * address lists, so callers never see the wrapper. Errors from the API Single pass through
 * unchanged.
 */
package ru.cynetro.vseinstrumenti.data.repo

import com.yandex.mapkit.geometry.Point
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.model.AddressBound
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.GeocoderResponse

class AddressesRepository(private val apiService: ApiService) {
    fun getUserAddresses(
        userId: String? = null
    ): Single<List<Address>> {
        return apiService
            .getUserAddresses(userId)
            .map { it.data.items }
    }

    fun searchAddresses(
        query: String,
        bound: AddressBound
    ): Single<List<Address>> {
        return apiService
            .searchAddress(query, bound)
            .map { it.data.items }
    }

    fun geocodeAddress(
        point: Point
    ): Single<GeocoderResponse> {
        return apiService
            .geocodeAddress(
                longitude = point.longitude,
                latitude = point.latitude
            )
            .map { it.data }
    }

    fun deleteUserAddresses(userId: String): Single<Empty> {
        return apiService
            .deleteUserAddresses(userId)
            .map { it.data }
    }
}
