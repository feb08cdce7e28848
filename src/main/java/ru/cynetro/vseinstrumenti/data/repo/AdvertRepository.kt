/*
 * Fetches advert info by id through ApiService and returns the response's data field as a Single.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse

class AdvertRepository(private val apiService: ApiService) {
    fun getAdvertInfo(advertId: String): Single<AdvertResponse> {
        return apiService
            .getAdvertInfo(advertId)
            .map {
                it.data
            }
    }

}
