/*
 * Loads a related-products page for query: a pending page held by MemoryProductSource is served
 * first, otherwise the repository is called and the results are converted and saved to memory
 * storage.
 */
package ru.cynetro.vseinstrumenti.ui.product.relatedproducts

import catalog.list.MemoryProductSource
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse

class RelatedProductsDataSource(
    private val query: String,
    private val catalogRepository: CatalogRepository,
    private var initialProducts: List<Any>,
    private var memoryStorage: MemoryStorage
) : MemoryProductSource(memoryStorage, initialProducts) {

    override suspend fun loadPage(offset: Int, limit: Int): PagingResponse<Any> =
        takePendingPage() ?: loadProducts(offset, limit)

    private suspend fun loadProducts(offset: Int, limit: Int): PagingResponse<Any> {
        // Null repository items become an empty list, giving a size-0 response.
        val products = toCatalogItems(
            catalogRepository
                .getRelatedProducts(query, offset, limit)
                .items
                .orEmpty()
        )
        saveToStorage(products)
        return PagingResponse(products.size, products)
    }
}
