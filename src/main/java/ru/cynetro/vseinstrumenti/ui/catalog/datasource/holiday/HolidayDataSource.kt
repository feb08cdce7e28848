/*
 * Pages holiday products into a PositionalDataSource whose list begins with non-product rows. On
 * the first load it replays cached items, or shows header rows (title, article button, categories)
 * built from settings, or fetches the first product page. loadRange turns list positions into
 * server offsets by subtracting loadedCount, the number of rows placed ahead of products.
 * loadProducts builds the request from sort and filter settings and disposes any earlier
 * subscription. On offset 0 it prepends empty-state or loading rows and counts each one, and it
 * stores a retry that repeats the same call.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.datasource.holiday

import android.annotation.SuppressLint
import androidx.paging.PositionalDataSource
import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.catalog.datasource.CatalogDataSource2
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItem

class HolidayDataSource(
    private val repository: CatalogRepository,
    private val holidayId: String?,
    private val title: String?
) : CatalogDataSource2() {

    /**
     * Rows ahead of the products: headers plus any empty, placeholder or loading row added for the
     * first page.
     */
    private var loadedCount = 0

    @SuppressLint("CheckResult")
    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<Any>) {
        // Сначала проверить сохранённые данные: если они есть, отобразить сразу
        getCachedItems()?.takeIf { it.isNotEmpty() }?.also { items ->
            deliverCachedItems(cachedItems = items, callback = callback)
            // Returning here skips the reset below, so loadedCount keeps its earlier value.
            return
        }

        val initialList = buildInitialList()
        // For example, a title and two categories give 3.
        loadedCount = initialList.size

        if (initialList.isNotEmpty()) {
            callback.onResult(initialList, 0)
            // No product request is made here; products arrive through loadRange, whose first call
            // then has offset 0.
            loadState.m(LoadState(RequestState.START))
        } else {
            loadProducts(params.requestedLoadSize, 0) { products ->
                callback.onResult(products, 0)
            }
        }
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<Any>) {
        // The leading non-product rows are taken off before the value is used as a server offset.
        // For example, loadedCount 3 and params.startPosition 23 give offset 20.
        val startPosition = params.startPosition - loadedCount
        loadProducts(params.loadSize, startPosition) { products ->  callback.onResult(products)}
    }

    @SuppressLint("CheckResult")
    private fun loadProducts(limit: Int, offset: Int, successCallback: (List<Any>) -> Unit) {
        val request = GetProductsRequest(
            sortType = settings?.selectedSortType,
            filter = settings?.filters,
            limit = limit,
            offset = offset
        )
        // Only the latest request may reach a callback; the earlier subscription is dropped first.
        disposable?.dispose()

        val source = repository
            .getHolidayProducts(holidayId, request)
            .c(RxSchedulers.io())
            .withLoading(offset == 0)

        disposable = source.z(
            {
                val products = CatalogItem.toCatalogItems(it)
                // addItems receives only the converted products, not the rows prepended below.
                addItems(products)

                if (offset == 0) {
                    val initialList = mutableListOf<CatalogItem>()

                    // With categories in settings only the empty item (if any) is added; without
                    // them a placeholder follows it. Each row raises loadedCount so later offsets
                    // skip it.
                    if (products.isEmpty()) {
                        val categories = settings?.categories
                        val emptyItem = createEmptyItem()

                        if (!categories.isNullOrEmpty()) {
                            emptyItem?.let {
                                initialList.add(it)
                                loadedCount++
                            }
                        } else {
                            emptyItem?.let {
                                initialList.add(it)
                                loadedCount++
                            }
                            initialList.add(CatalogItem.createEmptyPlaceholder())
                            loadedCount++
                        }
                    } else {
                        // Если список непустой, показываем лоадер
                        val loadingItem = createLoadingItem(products.isNotEmpty())
                        loadingItem?.let {
                            initialList.add(it)
                            loadedCount++
                        }
                    }

                    initialList.addAll(products)
                    successCallback(initialList)
                } else {
                    successCallback(products)
                }

                // Uses the raw response size; for example, limit 20 and 12 results end paging.
                if (it.size < limit) {
                    setEndReached()
                }
            },
            {
                // On error no callback is called.
                it.printStackTrace()
            }
        )

        // Repeats the request with the same limit, offset and callback.
        retry = { loadProducts(limit, offset, successCallback) }
    }

    private fun buildInitialList(): MutableList<CatalogItem> {
        val initialList = mutableListOf<CatalogItem>()

        if (!title.isNullOrEmpty()) {
            initialList.add(CatalogItem.createTitleItem(title))
        }

        if (!settings?.articleId.isNullOrEmpty()) {
            CatalogItem.createArticleButton(settings?.articleId)?.let { initialList.add(it) }
        }

        val categories = settings?.categories?.toCategory() ?: emptyList()
        initialList.addAll(CatalogItem.createCategoryItems(categories))

        return initialList
    }
}
