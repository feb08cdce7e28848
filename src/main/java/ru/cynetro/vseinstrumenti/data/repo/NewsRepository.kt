/*
 * Supplies news data for paging, building a Pager whose sources receive this repository, and
 * converting one getNewsList response into a PagingResponse.
 */
package ru.cynetro.vseinstrumenti.data.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingSourceFactory
import news.NewsPagingSource

class NewsRepository(private val apiService: ApiService) {

    /**
     * Each source is a new NewsPagingSource given this repository; pages hold 10 items, with a
     * prefetch distance of 5.
     */
    fun pagedNews() = Pager(
            config = PagingConfig(10, prefetchDistance = 5, enablePlaceholders = true, initialLoadSize = 10),
            pagingSourceFactory = PagingSourceFactory { NewsPagingSource(this) }
    ).flow

    suspend fun getNewsList(offset: Int, limit: Int) =
            apiService.getNewsList(limit = limit, offset = offset)
                    .data
                    .run { PagingResponse(total, items) }
}
