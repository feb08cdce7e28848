package ru.cynetro.vseinstrumenti.data.repo

import ie.q_2
import ru.cynetro.vseinstrumenti.data.model.SupportData
import ru.cynetro.vseinstrumenti.data.remote.ApiService

class SupportRepository(
    private val apiService: ApiService
) {

    /**
     * The data is cast to SupportData. Any other payload fails the cast.
     */
    fun getSupportData(): q_2<SupportData> {
        return apiService.getSupportData().t { it.data as SupportData }
    }
}
