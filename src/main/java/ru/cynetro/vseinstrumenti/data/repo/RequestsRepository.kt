/*
 * Asks for contact about a product, either to get an analog or to learn its availability. Each
 * reply is reduced to Empty, so the caller sees only success or failure.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.ContactRequest

class RequestsRepository(
    private val apiService: ApiService
) {

    fun requestAnalog(productId: String, request: ContactRequest): Single<Empty> {
        return apiService.requestAnalog(productId, request).map { it.data as Empty }
    }

    fun requestAvailability(productId: String, request: ContactRequest): Single<Empty> {
        return apiService.requestAvailability(productId, request).map { it.data as Empty }
    }
}
