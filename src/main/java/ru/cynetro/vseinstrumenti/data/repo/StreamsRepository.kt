/*
 * Loads streams page by page from the API and exposes them as a Paging flow, giving each new
 * StreamsPagingSource this repository.
 */
package ru.cynetro.vseinstrumenti.data.repo

import streams.StreamsPagingSource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingSourceFactory

class StreamsRepository(private val apiService: ApiService) {

    companion object {
        const val defaultPageSize = 8
    }

    /**
     * Unwraps the response into a PagingResponse of the total and this page's items.
     */
    suspend fun getStreams(page: Int, pageSize: Int) =
        apiService.getStreams(page, pageSize).data
            .let { PagingResponse(it.total, it.items) }

    /**
     * Pages hold 20 items, with a prefetch of 5, placeholders on and a first load of 20.
     */
    fun pagedStreams() =
        Pager(
            PagingConfig(20, 5, true, 20),
            pagingSourceFactory = PagingSourceFactory { StreamsPagingSource(this) }
        ).flow


}
