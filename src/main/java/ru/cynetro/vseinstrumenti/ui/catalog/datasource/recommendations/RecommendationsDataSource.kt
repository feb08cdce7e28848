/*
 * Feeds a positional paging list with recommended products for one product in a catalog. Both
 * paging entry points go through loadRecommendations, which fetches a page, puts a sort header in
 * front of the first page, records the items in loadedProducts and signals the last page.
 * extraItemCount is reset by loadInitial and counts that header, so later server offsets skip it.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.datasource.recommendations

import androidx.paging.PositionalDataSource
import app.mvvm.ioMainObservable
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.request.GetRecommendationsProductsRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import catalog.list.CatalogSourceBase
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper as CatalogItem

class RecommendationsDataSource(
    private val repository: CatalogRepository,
    private val catalogId: String,
    private val productId: String
) : CatalogSourceBase() {

    /**
     * Number of non-product items placed before the products, so list positions exceed server
     * offsets by this amount.
     */
    private var extraItemCount: Int = 0

    private fun loadRecommendations(
        limit: Int,
        offset: Int,
        successCallback: (itemList: List<CatalogItem>) -> Unit
    ) {
        val request = GetRecommendationsProductsRequest(productId, limit, offset)

        // Any request still in flight is dropped before a new one starts.
        disposable?.dispose()
        val isLoadInitial = offset == 0
        val disposable = (applyRequestState(repository.getRecommendationsProducts(catalogId, request).map { it.orEmpty() }
            .compose(ioMainObservable<List<Product>>()), isLoadInitial) as Single<List<Product>>)
            .subscribe({ models ->
                val mappedList = CatalogItem.Factory.createProducts(models).toMutableList()
                if (offset == 0) {
                    buildSortHeader(mappedList.isNotEmpty())?.let {
                        mappedList.add(0, it)
                        extraItemCount++
                    }
                }
                loadedProducts.addAll(mappedList)
                successCallback(mappedList)

                // A page shorter than the requested limit is taken as the end; for example, limit
                // 20 with 13 models ends paging.
                if (models.size < limit) {
                    onLastPageLoaded()
                }
            }, { t ->
                t.printStackTrace()
            })

        setDisposable(disposable)
        // The closure passed here repeats this exact request with the same limit, offset and
        // callback.
        setSource { loadRecommendations(limit, offset, successCallback) }
    }

    override fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<CatalogItem>
    ) {
        extraItemCount = 0
        val restoredItems = sourceItems
        if (!restoredItems.isNullOrEmpty()) {
            // A saved but empty list is not restored; the items are loaded again instead.
            onLoaded(restoredItems, callback)
        } else {
            loadRecommendations(params.requestedLoadSize, 0) {
                callback.onResult(it, 0)
            }
        }
    }

    override fun loadRange(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<CatalogItem>
    ) {
        // Example: with one header counted, startPosition 20 maps to server offset 19.
        loadRecommendations(params.loadSize, params.startPosition - extraItemCount) {
            callback.onResult(it)
        }
    }
}
