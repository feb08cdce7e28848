/*
 * Loads treatments for paging: getTreatments fetches one page and wraps its total and items in a
 * PagingResponse, and getPagedTreatments exposes a Pager flow whose paging sources are built
 * around this repository.
 */
package ru.cynetro.vseinstrumenti.data.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.TreatmentsResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingSourceFactory
import ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsPagingSource

@Suppress("SpellCheckingInspection")
class TreatmentsRepository(private val apiService: ApiService) {

    suspend fun getTreatments(page: Int, pageSize: Int) =
        (apiService.getTreatments(page, pageSize).data as TreatmentsResponse)
            .let { PagingResponse(it.total, it.items) }

    /**
     * Pages hold 20 items and the first load is also 20; the next page is requested when the list
     * comes within 10 items of the loaded edge, and no initial key is given.
     */
    fun getPagedTreatments() = Pager(
        PagingConfig(
            pageSize = 20,
            prefetchDistance = 10,
            enablePlaceholders = true,
            initialLoadSize = 20
        ),
        null,
        PagingSourceFactory { TreatmentsPagingSource(this) }
    ).flow
}
