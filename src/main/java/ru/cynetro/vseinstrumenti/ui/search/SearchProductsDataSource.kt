/*
 * Loads paged product search results for one query, sort and filter set. Each server page becomes
 * catalog list items, which are saved to memory storage through the MemoryProductSource base. The
 * first page may start with a total-count item, and loadedCount records that extra row so later
 * list offsets translate back to server offsets. If the server answers with a redirect, no items
 * are produced; a broadcast restricted to the app's package carries the redirect path and total
 * instead.
 */
package ru.cynetro.vseinstrumenti.ui.search

import android.content.Context
import android.content.Intent
import catalog.list.MemoryProductSource
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper

class SearchProductsDataSource(
    private val context: Context,
    private var query: String,
    private val settings: CatalogSettingsResponse?,
    private val storage2: MemoryStorage,
    private val repository: CatalogRepository
) : MemoryProductSource(storage2) {

    override suspend fun loadPage(offset: Int, limit: Int): PagingResponse<Any> {
        val isFirstPage = offset == 0
        val sort = settings?.selectedSortType
        val filters = settings?.filters
        // offset - loadedCount removes the local total row from the position. With a total row and
        // 20 products on the first page, a request at offset 21 asks the server for offset 20.
        val response = repository.searchProducts(
            query = query,
            selectedSortType = sort,
            selectedFilters = filters,
            offset = offset - loadedCount,
            pageSize = limit
        )
        response.redirect?.let { redirectPath ->
            val intent = Intent().apply {
                action = "SEARCH_REDIRECT_INTENT"
                putExtra("SEARCH_REDIRECT_EXTRA", redirectPath)
                putExtra("SEARCH_TOTAL_EXTRA", response.total)
                // setPackage limits delivery to receivers in this app.
                setPackage(context.packageName)
            }
            context.sendBroadcast(intent)
            // Returns an empty page and skips saveToStorage.
            return PagingResponse(0, emptyList())
        }
        val newItems = mutableListOf<Any>()
        if (isFirstPage) {
            // A missing total counts as 0, so no total row is added and loadedCount is reset to 0.
            val total = response.total ?: 0
            if (total > 0) {
                newItems.add(ChildCategoryWrapper.Factory.createTotal(total))
                loadedCount = 1
            } else {
                loadedCount = 0
            }
        }
        val items = (response.items ?: emptyList()).toCatalogItems()
        newItems.addAll(items)
        saveToStorage(newItems)
        return PagingResponse(newItems.size, newItems)
    }
}
