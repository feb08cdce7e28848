/*
 * Fetches cabinet info through an ApiService call that takes no arguments and returns the
 * response's data field.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.CabinetInfo
import ru.cynetro.vseinstrumenti.data.remote.ApiService

class CabinetRepository(private val apiService: ApiService) {

    fun getCabinetInfo(): Single<CabinetInfo> {
        return apiService.getCabinetData().map { it.data }
    }

}
