package ru.cynetro.vseinstrumenti.ui.catalog.datasource.manufacturer

import android.annotation.SuppressLint
import android.content.Context
import androidx.paging.PositionalDataSource
import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorDetailedResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.catalog.datasource.CatalogDataSource2
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItem
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryViewType

class ManufacturerDataSource(
    private val repository: CatalogRepository,
    private val categoryId: String?,
    private val brandId: String?,
    private val productsEnabled: Boolean,
    private val showProductsBlock: Boolean,
    private val context: Context
) : CatalogDataSource2() {

    @SuppressLint("CheckResult")
    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback) {
        val initialList = buildInitialList()
        // This is set before the cache check, so it reflects the rubricator rows even when cached
        // items are delivered.
        initialItemCount = initialList.size

        // Raw loaded items are cleared on every call, including when the cache is then used.
        getLoadedItems().clear()
        getCachedItems()?.takeIf { it.isNotEmpty() }?.also { items ->
            deliverCachedItems(cachedItems = items, callback = callback)
            return
        }

        if (initialList.isNotEmpty()) {
            callback.onResult(initialList, 0)
            loadState.m(LoadState(RequestState.START))
        } else {
            loadProducts(params.requestedLoadSize, 0) { products ->
                callback.onResult(products, initialList.size)
            }
        }
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback) {
        // Header rows from buildInitialList are subtracted to get the server offset. For example,
        // 4 header rows and params.startPosition 24 give offset 4 - no: 24 minus 4 gives offset 20.
        val startPosition = params.startPosition - initialItemCount
        loadProducts(params.loadSize, startPosition) { products ->  callback.onResult(products)}
    }

    @SuppressLint("CheckResult")
    private fun loadProducts(limit: Int, offset: Int, successCallback: (List<Any>) -> Unit) {
        // With products disabled, nothing is requested, the callback is never called, and retry
        // and disposable keep their previous values.
        if (!productsEnabled) return
        val request = GetProductsRequest(
            categoryId = categoryId,
            brandId = brandId,
            sortType = settings?.selectedSortType,
            filter = settings?.filters,
            limit = limit,
            offset = offset
        )
        disposable?.dispose()

        val source = repository
            .getManufacturerProducts(request)
            .c(RxSchedulers.io())
            .withLoading(offset == 0)

        disposable = source.z(
            { products ->
                val items = prepareItems(context, products, products.size < limit)
                // If the first page is empty and no rubricatorResponse is set, nothing is
                // delivered and the end is not marked.
                if (offset == 0 && items.isEmpty()) {
                    // Пустое состояние показывается только при заданном rubricatorResponse
                    if (rubricatorResponse != null) {
                        val emptyList = CatalogItem.createEmptyState()
                        successCallback(listOf(emptyList))
                        setEndReached()
                    }
                } else {
                    val initialList = mutableListOf<CatalogItem>()
                    val products = CatalogItem.toCatalogItems(items)

                    // Если оффсет на 0, то это начало списка, тогда добавляем лоадер в список
                    if (offset == 0) {
                        // Only the first page gets the loading row. It is not added to
                        // initialItemCount.
                        val loadingItem = createLoadingItem(products.isNotEmpty())
                        loadingItem?.let { initialList.add(it) }
                    }
                    initialList.addAll(products)
                    // Добавить элементы в текущий список
                    addItems(products)
                    // Обновить экран
                    successCallback(initialList)
                    // Добавить сырые исходные данные в общий список
                    getLoadedItems().addAll(items)

                    // This checks the prepared items, not the raw response size.
                    if (items.size < limit) {
                        setEndReached()
                    }
                }
            },
            {
                it.printStackTrace()
            }
        )

        retry = { loadProducts(limit, offset, successCallback) }
    }

    private var rubricatorResponse: RubricatorResponse? = null
    private var rubricatorDetailedResponse: RubricatorDetailedResponse? = null
    private var initialItemCount = 0

    /**
     * Метод для установки ответа
     */
    fun setRubricatorDetailedResponse(response: RubricatorDetailedResponse) {
        rubricatorDetailedResponse = response
        // The two responses are kept mutually exclusive, so buildInitialList never sees both at
        // once.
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
        // The property is copied to a local so it can be smart-cast after the null check.
        val brandResponse = rubricatorResponse
        if (brandResponse != null) {
            val brandList = brandResponse.items
            // Without a header, the brand response adds no rows at all, even if it has items.
            brandResponse.header?.let { header ->
                initialList.add(CatalogItem.createBrandHeaderItem(header, brandList))
            }
        } else {
            rubricatorDetailedResponse?.let { response ->
                val title = response.title
                val subtitle = response.subtitle
                val brandList = response.items
                val nestedList = response.nestedCategories

                // Заголовок
                if (!title.isNullOrEmpty()) {
                    initialList.add(CatalogItem.createTitleItem(title, subtitle))
                }

                // Подкатегории
                if (nestedList.isNullOrEmpty()) {
                    // Проверяем, есть ли ссылка на статью
                    if (!settings?.articleId.isNullOrEmpty()) {
                        // The article button is only added when there are no nested categories.
                        val articleButton = CatalogItem(
                            catalogViewType = ChildCategoryViewType.ARTICLE_BUTTON,
                            articleUrl = settings?.articleId
                        )
                        initialList.add(articleButton)
                    }
                    brandList?.toCategory()?.let {
                        initialList.addAll(CatalogItem.createCategoryItems(it))
                    }
                } else {
                    // With nested categories, brandList goes through createItemList instead of
                    // being converted to category items.
                    initialList.add(CatalogItem.createNestedCategoriesItem(nestedList))
                    initialList.addAll(CatalogItem.createItemList(brandList ?: emptyList()))
                }

                // Блок продуктов
                if (showProductsBlock) {
                    // The products block needs both the flag and a non-null productsBlock in the
                    // response.
                    response.productsBlock?.let {
                        initialList.add(CatalogItem.createProductsBlockItem(it))
                    }
                }
            }
        }

        return initialList
    }

}
