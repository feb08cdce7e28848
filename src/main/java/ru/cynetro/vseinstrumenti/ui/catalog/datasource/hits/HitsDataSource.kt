/*
 * Pages a category's products, optionally for a search query, into a catalog list led by header
 * rows. buildHeaderItems assembles a query header with a pluralized product total, an article row
 * and category rows, all from settings(). loadInitial serves cached items when there are any;
 * otherwise it emits those headers, or fetches the first page when there are none. loadRange
 * fetches later pages. Every fetch goes through loadProducts, and loadedCount, shared by both
 * entry points, holds the number of rows that are not products, so list positions can be converted
 * into product offsets.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.datasource.hits

import android.content.Context
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.catalog.datasource.CatalogDataSource2
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItem

class HitsDataSource(
    private val repository: CatalogRepository,
    private val token: String,
    private val categoryId: String,
    private val query: String?,
    private val context: Context
) : CatalogDataSource2() {

    private var loadedCount = 0

    private fun buildHeaderItems(): List<CatalogItem> {
        val items = mutableListOf<CatalogItem>()

        if (!query.isNullOrEmpty()) {
            val total = settings()?.total
            // getQuantityString receives total both as the plural selector and as the format
            // argument, so a total of 5 picks the matching plural form and inserts 5; with no
            // total, productCount stays null.
            val productCount =
                total?.let { context.resources.getQuantityString(R.plurals.products_count, it, it) }
            CatalogItem.createQueryHeader(query, productCount).apply {
                items.add(this)
            }
        }

        if (!settings()?.articleId.isNullOrEmpty()) {
            CatalogItem.articleItem(settings()?.articleId)?.let {
                items.add(it)
            }
        }

        val categories = settings()?.categories
        if (!categories.isNullOrEmpty()) {
            items.addAll(CatalogItem.fromCategories(categories.toCategory()))
        }

        return items
    }

    private fun loadProducts(perPage: Int, offset: Int, successCallback: (List<CatalogItem>) -> Unit) {
        val request = GetProductsRequest(
            token = token,
            categoryId = categoryId,
            perPage = perPage,
            offset = offset
        )
        // Cancels any earlier request so only the newest page reaches its callback.
        disposable()?.dispose()
        val single = repository.getProducts(request)
            .subscribeOn(RxSchedulers.io())
            .applyLoadingState(offset == 0)
        val disposable = single.subscribe(
            { products ->
                val isLastPage = products.size < perPage
                val mappedProducts =
                    mapItems(
                        context,
                        products,
                        isLastPage
                    )
                val catalogItems = CatalogItem.fromProducts(mappedProducts)

                appendItems(catalogItems)

                // The first page (offset 0) gets extra leading rows. It adds a footer item when
                // products exist, a placeholder when only categories exist, and otherwise a
                // placeholder plus a category header. Each one is counted into loadedCount so that
                // later offsets skip it.
                if (offset == 0) {
                    val items = mutableListOf<CatalogItem>()

                    when {
                        catalogItems.isNotEmpty() -> {
                            createFooterItem(catalogItems.isNotEmpty())?.let {
                                items.add(it)
                                loadedCount++
                            }
                        }

                        !settings()?.categories.isNullOrEmpty() -> {
                            createPlaceholderItem()?.let {
                                items.add(it)
                                loadedCount++
                            }
                        }

                        else -> {
                            createPlaceholderItem()?.let {
                                items.add(it)
                                loadedCount++
                            }
                            items.add(CatalogItem.createCategoryHeader())
                            loadedCount++
                        }
                    }

                    items.addAll(catalogItems)
                    successCallback(items)
                } else {
                    successCallback(catalogItems)
                }

                // loadedItems receives the mapped products, not the wrapped catalog rows, and only
                // after the callback has run.
                loadedItems().addAll(mappedProducts)
                if (mappedProducts.size < perPage) {
                    markLoadComplete()
                }
            },
            { it.printStackTrace() }
        )
        setDisposable(disposable)
        // Retry repeats the same page with the same size, offset and callback.
        setRetryAction { loadProducts(perPage, offset, successCallback) }
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<CatalogItem>) {
        // Clears previously loaded products before a fresh initial load.
        loadedItems().clear()

        val cachedItems = getCachedItems()
        if (!cachedItems.isNullOrEmpty()) {
            // Headers are rebuilt here only to count them, so that offsets in loadRange still come
            // out right when the content comes from cache.
            loadedCount = buildHeaderItems().size
            loadFromCache(cachedItems, callback)
        } else {
            val items = buildHeaderItems()
            loadedCount = items.size

            if (items.isNotEmpty()) {
                callback.onResult(items, 0)
                loadState().postValue(LoadState(RequestState.START))
            } else {
                loadProducts(
                    perPage = params.requestedLoadSize,
                    offset = 0
                ) {
                    callback.onResult(it, 0)
                }
            }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<CatalogItem>) {
        loadProducts(
            perPage = params.loadSize,
            offset = params.startPosition - loadedCount
        ) {
            callback.onResult(it)
        }
    }
}
