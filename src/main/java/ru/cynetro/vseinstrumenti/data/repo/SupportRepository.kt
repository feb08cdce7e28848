/*
 * Loads support data with a single ApiService call and returns the reply's data cast to
 * SupportData.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.SupportData
import ru.cynetro.vseinstrumenti.data.remote.ApiService

class SupportRepository(
    private val apiService: ApiService
) {

    fun getSupportData(): Single<SupportData> {
        return apiService.getSupportData().map { it.data as SupportData }
    }
}
