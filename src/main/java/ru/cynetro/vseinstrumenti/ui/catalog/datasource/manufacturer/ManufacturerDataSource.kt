/*
 * Pages products for a manufacturer or category screen whose header rows come from the rubricator
 * response set last. loadInitial rebuilds the headers, clears loadedProducts, then either replays
 * sourceItems, delivers the headers alone, or fetches the first page. loadRange subtracts
 * initialItemCount from positions to get server offsets. loadProducts does nothing when products
 * are disabled; otherwise it disposes the earlier subscription, maps a null result to an empty
 * list and, on the first page, prepends a sort row or sends an empty-state row. Pages shorter than
 * the limit call onLastPageLoaded, and setSource receives a lambda that repeats the call.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.datasource.manufacturer

import android.annotation.SuppressLint
import android.content.Context
import androidx.paging.PositionalDataSource
import app.mvvm.ioMainObservable
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorDetailedResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import catalog.list.CatalogSourceBase
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper as CatalogItem
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryViewType

class ManufacturerDataSource(
    private val repository: CatalogRepository,
    private val categoryId: String?,
    private val brandId: String?,
    private val productsEnabled: Boolean,
    private val showProductsBlock: Boolean,
    private val context: Context
) : CatalogSourceBase() {

    @SuppressLint("CheckResult")
    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<CatalogItem>) {
        val initialList = buildInitialList()
        // Headers are built before the cache check, so this count matches the current rubricator
        // state even when cached items are replayed.
        initialItemCount = initialList.size

        // Emptied on every initial load and refilled page by page in loadProducts.
        loadedProducts.clear()
        sourceItems?.takeIf { it.isNotEmpty() }?.also { items ->
            onLoaded(items, callback)
            return
        }

        if (initialList.isNotEmpty()) {
            callback.onResult(initialList, 0)
            // Products are not requested here; the first loadRange then runs with offset 0.
            state.postValue(RequestStateWrapper(RequestState.START))
        } else {
            // initialList is empty in this branch, so the position passed is 0.
            loadProducts(params.requestedLoadSize, 0) { products ->
                callback.onResult(products, initialList.size)
            }
        }
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<CatalogItem>) {
        // Header rows from buildInitialList are subtracted to get the server offset. For example,
        // 4 header rows and params.startPosition 24 give offset 4 - no: 24 minus 4 gives offset 20.
        val startPosition = params.startPosition - initialItemCount
        loadProducts(params.loadSize, startPosition) { products ->  callback.onResult(products)}
    }

    @SuppressLint("CheckResult")
    private fun loadProducts(limit: Int, offset: Int, successCallback: (List<CatalogItem>) -> Unit) {
        // With products disabled neither successCallback nor setSource is called.
        if (!productsEnabled) return
        val request = GetProductsRequest(
            categoryId = categoryId,
            makeId = brandId,
            selectedSortType = settings?.selectedSortType,
            filters = settings?.filters,
            limit = limit,
            offset = offset
        )
        // Drops the earlier subscription so only the latest request delivers results.
        disposable?.dispose()

        val source = repository
            .getCatalogProductsInfo(request).map { it.orEmpty() }
            .compose(ioMainObservable<List<Product>>())
            .let { applyRequestState(it, offset == 0) as Single<List<Product>> }

        disposable = source.subscribe(
            { products ->
                val items = prepareItems(context, CatalogItem.createProducts(products), products.size < limit)
                // If the first page is empty and no rubricatorResponse is set, an empty list is
                // delivered and the end is marked.
                if (offset == 0 && items.isEmpty()) {
                    // Пустое состояние показывается только при заданном rubricatorResponse
                    if (rubricatorResponse != null) {
                        // The empty-state row is not added to initialItemCount.
                        val emptyList = CatalogItem.createEmptyManufacturer()
                        successCallback(listOf(emptyList))
                        onLastPageLoaded()
                    } else {
                        // Without rubricatorResponse nothing is shown in place of products.
                        successCallback(emptyList())
                        onLastPageLoaded()
                    }
                } else {
                    val initialList = mutableListOf<CatalogItem>()
                    val products = items

                    // Если оффсет на 0, то это начало списка, тогда добавляем лоадер в список
                    if (offset == 0) {
                        // Only the first page gets the loading row. It is added to
                        // initialItemCount.
                        val loadingItem = buildSortHeader(products.isNotEmpty())
                        loadingItem?.let {
                            initialList.add(it)
                            // For example, 4 headers plus this row give 5; a page of 20 fills
                            // positions 5 to 24, and the next startPosition 25 yields offset 20.
                            initialItemCount++
                        }
                    }
                    initialList.addAll(products)
                    // Добавить элементы в текущий список
                    saveProductsToStorage(products)
                    // Обновить экран
                    successCallback(initialList)
                    // Добавить сырые исходные данные в общий список
                    loadedProducts.addAll(items)

                    // Compares prepared items, not raw products, with limit.
                    if (items.size < limit) {
                        onLastPageLoaded()
                    }
                }
            },
            {
                // On error no callback is called, so the page stays unloaded until the source runs
                // again.
                it.printStackTrace()
            }
        )

        // Repeats the request with the same limit, offset and callback.
        setSource { loadProducts(limit, offset, successCallback) }
    }

    /**
     * Each setter clears the other field, so at most one is non-null after a setter call;
     * buildInitialList checks this one first.
     */
    private var rubricatorResponse: RubricatorResponse? = null
    private var rubricatorDetailedResponse: RubricatorDetailedResponse? = null
    /**
     * Rows ahead of products: headers plus the sort row added with the first page.
     */
    private var initialItemCount = 0

    /**
     * Метод для установки ответа
     */
    fun setRubricatorDetailedResponse(response: RubricatorDetailedResponse) {
        // Takes effect on the next loadInitial, where buildInitialList reads it.
        rubricatorDetailedResponse = response
        rubricatorResponse = null // Очищаем другой источник
    }

    fun setRubricatorResponse(response: RubricatorResponse) {
        rubricatorResponse = response
        rubricatorDetailedResponse = null // Очищаем другой источник
    }

    /**
     * Метод для построения начального списка CatalogItem.
     */
    private fun buildInitialList(): MutableList<CatalogItem> {
        val initialList = mutableListOf<CatalogItem>()
        val brandResponse = rubricatorResponse
        // One manufacturer row, then category rows; when header is null nothing is added, even if
        // items exist.
        if (brandResponse != null) {
            val brandList = brandResponse.items
            brandResponse.header?.let { header ->
                initialList += listOf(CatalogItem.createManufacturer(header, null)) + CatalogItem.createCategories(brandList)
            }
        } else {
            rubricatorDetailedResponse?.let { response ->
                val title = response.title
                val subtitle = response.subtitle
                val brandList = response.items
                val nestedList = response.nestedCategories

                // Заголовок
                if (!title.isNullOrEmpty()) {
                    initialList.add(CatalogItem.createTitle(title, subtitle))
                }

                // Подкатегории
                if (nestedList.isNullOrEmpty()) {
                    // Проверяем, есть ли ссылка на статью
                    if (!settings?.articleId.isNullOrEmpty()) {
                        val articleButton = CatalogItem(
                            type = ChildCategoryViewType.ARTICLE_BUTTON,
                            articleId = settings?.articleId
                        )
                        initialList.add(articleButton)
                    }
                    brandList?.toCategory()?.let {
                        initialList.addAll(CatalogItem.createGridCategories(it))
                    }
                } else {
                    initialList.add(CatalogItem.createNestedCategories(nestedList))
                    initialList.addAll(CatalogItem.createCategories(brandList ?: emptyList()))
                }

                // Блок продуктов
                if (showProductsBlock) {
                    response.productsBlock?.let {
                        initialList.add(CatalogItem.createProductsBlock(it))
                    }
                }
            }
        }

        return initialList
    }

}
