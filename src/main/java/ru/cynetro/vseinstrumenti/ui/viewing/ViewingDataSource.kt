/*
 * Supplies a paged catalog list. The first page comes from cached items when there are any,
 * otherwise from the settings-based query, article and category entries, otherwise from a first
 * product request. Later ranges fetch products at offsets equal to list position minus
 * `loadedCount`, the number of leading items that are not products.
 */
package ru.cynetro.vseinstrumenti.ui.viewing

import androidx.paging.PositionalDataSource
import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.catalog.datasource.CatalogDataSource2
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItem

class ViewingDataSource(
    private val repository: CatalogRepository,
    private val query: String?
) : CatalogDataSource2() {

    /**
     * Number of items placed ahead of the products. Both initial building and the header item add
     * to it, and `loadRange` subtracts it to turn list positions into server offsets.
     */
    private var loadedCount = 0

    private fun buildInitialItems(): MutableList<CatalogItem> = mutableListOf<CatalogItem>().apply {
        if (!query.isNullOrEmpty()) {
            add(CatalogItem.fromQuery(query))
        }
        // article
        val articleId = CatalogItem.fromArticleId(catalogSettings()?.articleId)
        if (articleId != null) add(articleId)
        // categories
        val categories = catalogSettings()?.categories?.toCategory().orEmpty()
        addAll(CatalogItem.fromCategories(categories))
        addAll(CatalogItem.fromSimpleCategories(catalogSettings()?.categories.orEmpty()))
    }

    private fun loadProducts(limit: Int, offset: Int, callback: (List<CatalogItem>) -> Unit) {
        val req = GetProductsRequest(
            sort = catalogSettings()?.selectedSortType,
            limit = limit,
            offset = offset
        )
        // Any earlier request is disposed before a new one starts, so at most one saved request is
        // active.
        currentDisposable()?.dispose()
        withLoadState(repository.getProducts(req).c(RxSchedulers.applySchedulers()), offset == 0).z({
            val items: MutableList<CatalogItem> = CatalogItem.fromProducts(it).toMutableList()

            // places header item to start of loaded list if applicable
            if (offset == 0) {
                createHeaderItem(items.isNotEmpty())?.let { item ->
                    items.add(0, item)
                    // The header takes one list slot, so the count grows by one and later offsets
                    // still match the server.
                    loadedCount++
                }
            }

            appendItems(items)
            callback(items)

            // A page shorter than `limit` means there are no more products.
            if (it.size < limit) markEndReached()
        }, Throwable::printStackTrace).let(::saveDisposable)
        // A retry repeats the same limit, offset and callback.
        setRetryAction {
            loadProducts(limit, offset, callback)
        }
    }

    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<CatalogItem>) {
        val items = cachedItems()
        if (!items.isNullOrEmpty()) {
            deliverCachedItems(items, callback)
        } else {
            val loaded = buildInitialItems()
            // For example, three built items put list position 3 at product offset 0.
            loadedCount = loaded.size

            if (loaded.isNotEmpty()) {
                callback.onResult(loaded, 0)
                // Products are not requested here; they arrive through `loadRange` after these
                // items.
                loadState().m(LoadState(RequestState.START))
            } else {
                // start from scratch
                loadProducts(params.requestedLoadSize, 0) { callback.onResult(it, 0) }
            }
        }
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<CatalogItem>) {
        // Example: params.startPosition of 25 with loadedCount 5 requests products from offset 20.
        loadProducts(params.loadSize, params.startPosition - loadedCount) { callback.onResult(it) }
    }
}
