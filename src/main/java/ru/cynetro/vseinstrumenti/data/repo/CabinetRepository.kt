package ru.cynetro.vseinstrumenti.data.repo

import ie.q_2
import ru.cynetro.vseinstrumenti.data.model.CabinetInfo
import ru.cynetro.vseinstrumenti.data.remote.ApiService

class CabinetRepository(private val apiService: ApiService) {

    fun getCabinetInfo(): q_2<CabinetInfo> {
        // Takes no parameters and returns only the response data.
        return apiService.getCabinetData().t { it.data }
    }

}
