/*
 * Pages a category's consumable products into a catalog list that begins with optional rows that
 * are not products. loadInitial reuses sourceItems when present. Otherwise it emits the article
 * and category rows, or it fetches the first page itself when there are none. loadRange fetches
 * later pages. Both go through loadConsumables. They share loadedCount, the number of rows that
 * are not products, which turns list positions into product offsets.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.datasource.consumables

import ru.cynetro.vseinstrumenti.data.RxSchedulers
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.request.GetConsumablesRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import catalog.list.CatalogSourceBase
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper as CatalogItem

class ConsumablesDataSource(
    private val repository: CatalogRepository,
    private val token: String,
    private val categoryId: String
) : CatalogSourceBase() {

    /**
     * Count of leading rows that are not products, which loadRange subtracts from list positions.
     * loadInitial resets it, and the first product page raises it for each header or empty-state
     * row it adds.
     */
    private var loadedCount = 0

    private fun buildInitialItems(): List<CatalogItem> {
        val items = mutableListOf<CatalogItem>()

        // Articles
        CatalogItem.Factory.createArticleButton(settings?.articleId)?.let {
            items.add(it)
        }

        // Categories
        val categories = settings?.categories ?: emptyList()
        items.addAll(CatalogItem.Factory.createCategories(categories))

        return items
    }

    private fun loadConsumables(perPage: Int, offset: Int, successCallback: (List<CatalogItem>) -> Unit) {
        val request = GetConsumablesRequest(categoryId, perPage, offset)
        // Disposes the previous subscription so that an older request cannot deliver its page
        // after a newer one.
        disposable?.dispose()
        val single = repository.getConsumablesInfo(token, request).map { it.orEmpty() }
            .subscribeOn(RxSchedulers.io())
            .let { applyRequestState(it, offset == 0) as Single<List<Product>> }
        val disposable = single.subscribe(
            { products ->
                val catalogItems = CatalogItem.Factory.createProducts(products)
                loadedProducts.addAll(catalogItems)

                // Only the first page (offset 0) prepends extra rows. It adds a sort header when
                // products came back, a redirect header when there are none but categories exist,
                // and otherwise a redirect header plus an empty-catalog row. Each added row raises
                // loadedCount.
                if (offset == 0) {
                    val items = mutableListOf<CatalogItem>()

                    when {
                        catalogItems.isNotEmpty() -> {
                            buildSortHeader(catalogItems.isNotEmpty())?.let {
                                items.add(it)
                                loadedCount++
                            }
                        }

                        !settings?.categories.isNullOrEmpty() -> {
                            buildRedirectHeader()?.let {
                                items.add(it)
                                loadedCount++
                            }
                        }

                        else -> {
                            buildRedirectHeader()?.let {
                                items.add(it)
                                loadedCount++
                            }
                            items.add(CatalogItem.Factory.createEmptyCatalog())
                            loadedCount++
                        }
                    }

                    items.addAll(catalogItems)
                    successCallback(items)
                } else {
                    successCallback(catalogItems)
                }

                // A short page ends paging: with perPage 20, a reply of 13 products means nothing
                // follows.
                if (products.size < perPage) {
                    onLastPageLoaded()
                }
            },
            { it.printStackTrace() }
        )
        setDisposable(disposable)
        // Stores a lambda that repeats this exact request with the same page size, offset and
        // callback; the error branch above only prints the stack trace.
        setSource {
            loadConsumables(perPage, offset, successCallback)
        }
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<CatalogItem>) {
        val items = buildInitialItems()
        loadedCount = items.size

        val cachedItems = sourceItems
        if (!cachedItems.isNullOrEmpty()) {
            onLoaded(cachedItems, callback)
        } else {
            // When header rows exist they are delivered alone at position 0, and the products
            // arrive later through loadRange; with no header rows, the first product page is
            // fetched directly.
            if (items.isNotEmpty()) {
                callback.onResult(items, 0)
                state.postValue(RequestStateWrapper(RequestState.START))
            } else {
                loadConsumables(
                    perPage = params.requestedLoadSize,
                    offset = 0
                ) {
                    callback.onResult(it, items.size)
                }
            }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<CatalogItem>) {
        // Once the last page is known, further ranges get an empty result without a request.
        if (isLastPageLoaded) return callback.onResult(emptyList())
        // Example: with 3 leading rows and startPosition 23, the request asks for products from
        // offset 20.
        loadConsumables(
            perPage = params.loadSize,
            offset = params.startPosition - loadedCount
        ) {
            callback.onResult(it)
        }
    }
}
