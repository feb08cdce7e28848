/*
 * Pages through the user's viewed-products history for a list built on MemoryProductSource. Each
 * loadPage first returns a page from takePendingPage if there is one. Otherwise it gets the
 * product ids for the requested offset and limit, fetches their detailed info, converts the
 * results to list items and passes them to saveToStorage. Where the ids come from depends on
 * preferenceStorage.hasSavedProductForReview: either the repository's paged history call or the
 * local database list, sorted and sliced in memory. Both paths mark the end when the history is
 * empty or offset plus limit reaches the total.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

import catalog.list.MemoryProductSource
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper as CatalogItem

class ViewedLazyDataSource(
    private val repository: CatalogRepository,
    private var products: List<Any>,
    private var memoryStorage: MemoryStorage,
    private var sortOrder: String,
    private val preferenceStorage: PreferenceStorage,
    private val localStorage: LocalDataSource
) : MemoryProductSource(memoryStorage, products) {

    override suspend fun loadPage(offset: Int, limit: Int): PagingResponse<Any> {
        return takePendingPage()
            ?: loadViewedProducts(offset, limit, sortOrder)
    }

    // The history comes either from the server or from the local database
    private suspend fun loadViewedProducts(offset: Int, limit: Int, order: String): PagingResponse<Any> {
        return if (preferenceStorage.hasSavedProductForReview()) {
            val response = repository.getViewedProductsIds(order, limit, offset)
            // A missing total counts as 0, which ends paging with an empty page.
            val total = response.total ?: 0
            if (total == 0) {
                setEndReached(true)
                PagingResponse(0, emptyList())
            } else {
                val productsIds = response.items.map { it.productId }
                val productsInfo = repository.getProductsDetailedInfo(productsIds)
                val items = productsInfo.items.orEmpty().toCatalogItems()
                saveToStorage(items)
                // For example, with offset 40, limit 20 and total 55, 60 >= 55, so this is the
                // last page.
                if ((offset + limit) >= total) {
                    setEndReached(true)
                }
                PagingResponse(
                    total = total,
                    items = items
                )
            }
        } else {
            // The whole local history is loaded on every page and paged in memory.
            val viewed = localStorage.loadViewingProducts()
            // The total is the size of the entire local history, not of the returned page.
            val total = viewed.size
            if (total == 0) {
                setEndReached(true)
                PagingResponse(0, emptyList())
            } else {
                // "old" sorts oldest first and any other value newest first; offset 20 and limit
                // 10 take the 21st through 30th entries.
                val productsIds = if (order == "old") {
                    viewed.sortedBy { it.dateTime }.drop(offset).take(limit).map { it.productId }
                } else {
                    viewed.sortedByDescending { it.dateTime }.drop(offset).take(limit).map { it.productId }
                }
                val productsInfo = repository.getProductsDetailedInfo(productsIds)
                val items = productsInfo.items.orEmpty().toCatalogItems()
                saveToStorage(items)
                // The same end check as the server path, applied against the local list size.
                if ((offset + limit) >= total) {
                    setEndReached(true)
                }
                PagingResponse(
                    total = total,
                    items = items
                )
            }

        }
    }

}
