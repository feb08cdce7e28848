/*
 * Pages a user's purchased products from OrdersRepository and can restore an earlier list.
 * cachedItems and initialPage are consumed by the first loadInitial and then cleared, so later
 * invalidations fetch again from offset 0. Sort type and filters are read from settings at request
 * time. pageIndex counts the non-empty pages and sets loadRange's offset, so it must match the
 * pages already shown. Each request replaces the previous subscription and registers a retry that
 * repeats it.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory.datasource

import androidx.paging.PositionalDataSource
import ru.cynetro.vseinstrumenti.data.RxSchedulers as AppSchedulers
import ru.cynetro.vseinstrumenti.data.remote.request.ProductsHistoryRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryItem
import ru.cynetro.vseinstrumenti.ui.utils.BaseDataSource

class ProductsHistoryDataSource(
    private val repository: OrdersRepository,
    private var cachedItems: List<ProductsHistoryItem>?,
    private var initialPage: Int?
) : BaseDataSource() {

    var settings: CatalogSettingsResponse? = null

    // number of non-empty pages loaded so far, used for the range offset
    var pageIndex = 0
        private set

    private fun getPurchaseHistory(
        limit: Int,
        offset: Int,
        successCallback: (List<ProductsHistoryItem>) -> Unit
    ) {
        val request = ProductsHistoryRequest(
            settings?.selectedSortType,
            settings?.filters,
            limit,
            offset
        )

        getDisposable()?.dispose()
        setDisposable(
            trackRequestState(
                repository.getProductsHistory(request)
                    .compose(AppSchedulers.applySchedulers()),
                offset == 0
            ).subscribe({ products ->
                val items = ProductsHistoryItem.fromProducts(products)
                if (items.isNotEmpty()) {
                    // An empty page does not advance pageIndex, so it never pushes later offsets
                    // past the data.
                    pageIndex++
                }
                successCallback(items)
                // The check uses the raw product count against limit, so a page of 7 with limit 20
                // ends the list.
                if (products.size < limit) {
                    onEndOfListReached()
                }

            }, { throwable ->
                throwable.printStackTrace()
            })
        )

        // The retry reuses the same offset, so a failed page is requested again rather than
        // skipped.
        setRetry {
            getPurchaseHistory(limit, offset, successCallback)
        }
    }

    private fun publishInitial(
        items: List<ProductsHistoryItem>,
        callback: PositionalDataSource.LoadInitialCallback<Any>
    ) {
        callback.onResult(items, 0)
        getLoadState().m(LoadState(RequestState.SUCCESS))

        // Cleared after one use, so the next loadInitial after an invalidation goes to the
        // network.
        cachedItems = null
    }

    override fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<Any>
    ) {
        // Restoring the page count lets loadRange continue after restored items. For example,
        // initialPage 3 with loadSize 20 makes the next offset 60.
        pageIndex = initialPage ?: 0
        initialPage = null

        val items = cachedItems
        // A null or empty cache falls through to a fetch from offset 0, which sets pageIndex to 1
        // if that page is non-empty.
        if (!items.isNullOrEmpty()) {
            publishInitial(items, callback)
            return
        }

        getPurchaseHistory(params.requestedLoadSize, 0) { loaded ->
            callback.onResult(loaded, 0)
        }
    }

    override fun loadRange(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<Any>
    ) {
        // The offset comes from pageIndex, not startPosition. For example, loadSize 20 with
        // pageIndex 2 requests offset 40.
        getPurchaseHistory(params.loadSize, params.loadSize * pageIndex) { loaded ->
            callback.onResult(loaded)
        }
    }
}
