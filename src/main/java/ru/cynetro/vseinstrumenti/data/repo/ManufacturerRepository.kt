/*
 * Adapts ApiService manufacturer calls for the UI. getManufacturers turns one response's data into
 * a PagingResponse of its total and items. pagedManufacturers exposes a paging flow whose sources
 * are given this repository. loadManufacturerCategories keeps only the categories from the
 * settings response.
 */
package ru.cynetro.vseinstrumenti.data.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import ru.cynetro.vseinstrumenti.data.model.ManufacturerCategories
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingSourceFactory
import ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturerPagingSource

class ManufacturerRepository(private val apiService: ApiService) {

    suspend fun getManufacturers(offset: Int, limit: Int, categoryId: String, filter: String) =
        apiService.getManufacturers(offset, limit, categoryId, filter).data.let {
            PagingResponse(it.total, it.items)
        }

    /**
     * The factory builds a new ManufacturerPagingSource for each source, reusing this repository
     * and the same nullable categoryId and filter. Pages hold 20 items, with placeholders on and a
     * prefetch distance of 10.
     */
    fun pagedManufacturers(categoryId: String?, filter: String?) = Pager(
        config = PagingConfig(PAGE_SIZE, prefetchDistance = PAGE_SIZE / 2, enablePlaceholders = true, initialLoadSize = PAGE_SIZE),
        pagingSourceFactory = PagingSourceFactory { ManufacturerPagingSource(this, categoryId, filter) }
    ).flow

    /**
     * The result of getManufacturersSettings is mapped through extractCategories to
     * data.categories.
     */
    fun loadManufacturerCategories() =
        apiService.getManufacturersSettings()
            .map { extractCategories(it) }

    private fun extractCategories(r: ResponseWrapper<ManufacturerCategories>) =
        r.data.categories

    private companion object {
        private const val PAGE_SIZE = 20
    }
}
