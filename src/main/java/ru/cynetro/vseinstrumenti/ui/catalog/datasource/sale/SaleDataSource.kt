package ru.cynetro.vseinstrumenti.ui.catalog.datasource.sale

import android.content.Context
import androidx.paging.PositionalDataSource
import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.catalog.datasource.CatalogDataSource2
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItem

class SaleDataSource(
    private val repository: CatalogRepository,
    private val catalogId: String,
    private val categoryId: String,
    private val defaultTitle: String,
    private val context: Context
) : CatalogDataSource2() {

    var pageSize = 0
        private set

    private fun buildSettingsItems(): List<CatalogItem> {
        val listItems = arrayListOf<CatalogItem>()
        var condition = getCatalogSettings()?.actionCondition
        val headerTitle = getCatalogSettings()?.title ?: defaultTitle
        val headerSubTitle = getCatalogSettings()?.marketingInfo

        // An empty title adds no title item, whether it comes from settings or from defaultTitle.
        if (headerTitle.isNotEmpty()) {
            val promoTitle = CatalogItem.createTitle(headerTitle, getHeaderExtra())
            listItems.add(promoTitle)
        }

        CatalogItem.createArticle(getCatalogSettings()?.articleId)?.let {
            listItems.add(it)
        }

        // The condition is shown only when it has a link
        if (condition?.conditionUrl.isNullOrEmpty()) {
            condition = null
        }

        condition?.let {
            listItems.add(CatalogItem.createActionCondition(it))
        }

        if (!headerSubTitle.isNullOrEmpty()) {
            val promoSubTitle = CatalogItem.createMarketingInfo(headerSubTitle)
            listItems.add(promoSubTitle)
        }

        getCatalogSettings()?.categories?.takeIf { it.isNotEmpty() }?.let { categories ->
            CatalogItem
                .createCategories(categories.toCategory())
                .also {
                    listItems.addAll(it)
                }
        }

        return listItems
    }

    private fun loadProducts(
        limit: Int,
        offset: Int,
        successCallback: (List<CatalogItem>) -> Unit
    ) {
        val manufacturerId = getCatalogSettings()?.manufacturerId
        val sortType = getCatalogSettings()?.selectedSortType
        val filters = getCatalogSettings()?.filters

        val body = GetProductsRequest(
            categoryId = categoryId,
            manufacturerId = manufacturerId,
            sortType = sortType,
            filters = filters,
            limit = limit,
            offset = offset
        )

        // Cancel any earlier request so its response cannot append items after this one.
        getDisposable()?.dispose()
        val isLoadInitial = offset == 0

        val disposable = repository.getProducts(catalogId, body)
            .c(RxSchedulers.applySchedulers())
            .withLoadState(isLoadInitial)
            .z({

                val itemList = buildItemList(context, it, it.isEmpty())

                val list = CatalogItem.fromProducts(itemList)

                appendItems(list)

                if (offset == 0) {
                    val resultList = arrayListOf<CatalogItem>()
                    val hasItems = list.isNotEmpty()
                    if (!hasItems) {
                        val categories = getCatalogSettings()?.categories

                        // When there are categories to show, only the empty-result item is added;
                        // without them, an empty placeholder follows it.
                        if (!categories.isNullOrEmpty()) {
                            createEmptyResultItem()?.let { emptyItem ->
                                resultList.add(emptyItem)
                                pageSize++
                            }
                        } else {
                            createEmptyResultItem()?.let { emptyItem ->
                                resultList.add(emptyItem)
                                pageSize++
                            }

                            resultList.add(CatalogItem.createEmpty())
                            pageSize++
                        }
                    } else {
                        createHeaderItem(hasItems)?.let { headerItem ->
                            resultList.add(headerItem)
                            pageSize++
                        }
                    }

                    resultList.addAll(list)
                    successCallback(resultList)
                } else {
                    successCallback(list)
                    pageSize++
                }

                // The raw product list is kept here, not the mapped items; it is cleared on each
                // initial load.
                getLoadedProducts().addAll(itemList)

                // An empty page is taken as the end of the results.
                if (itemList.isEmpty()) {
                    a()
                }
            }, { t ->
                t.printStackTrace()
            })

        setDisposable(disposable)

        setRetryAction { loadProducts(limit, offset, successCallback) }
    }

    override fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<CatalogItem>
    ) {
        // Restored from the saved value so offsets continue where the saved list ended; 0 when
        // nothing was saved.
        pageSize = getSavedPageSize() ?: 0
        getLoadedProducts().clear()

        val restoredItems = getSavedItems()
        if (!restoredItems.isNullOrEmpty()) {
            restoreItems(restoredItems, callback)
            return
        }

        val list = buildSettingsItems()
        // When there are settings items, they alone form the first page and no product request is
        // made here.
        if (list.isNotEmpty()) {
            callback.onResult(list, 0)
            getLoadState().m(LoadState(RequestState.START))
        } else {
            loadProducts(
                limit = params.requestedLoadSize,
                offset = 0
            ) {
                // This branch runs only when list is empty, so the position passed is 0.
                callback.onResult(it, list.size)
            }
        }
    }

    override fun loadRange(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<CatalogItem>
    ) {
        loadProducts(
            limit = params.loadSize,
            offset = pageSize * params.loadSize
        ) {
            callback.onResult(it)
        }
    }
}
