/*
 * Feeds a positional paging list with sale products for one category, headed by promo items built
 * from settings. loadInitial either restores saved items, sends the promo block alone, or fetches
 * the first product page when there are no promo items; loadRange fetches later pages. On offset
 * 0, loadProducts adds a sort header, a redirect header or an empty-catalog placeholder in front
 * of the page. It adds the products to loadedProducts and bumps pageSize, which loadRange
 * multiplies by the load size to get the next offset.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.datasource.sale

import android.content.Context
import androidx.paging.PositionalDataSource
import app.mvvm.ioMainObservable
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import catalog.list.CatalogSourceBase
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper as CatalogItem

class SaleDataSource(
    private val repository: CatalogRepository,
    private val catalogId: String,
    private val categoryId: String,
    private val defaultTitle: String,
    private val context: Context
) : CatalogSourceBase() {

    /**
     * Advanced once for each header or placeholder added on the first page and once for each later
     * page; loadInitial seeds it from pageIndex.
     */
    var pageSize = 0
        private set

    /**
     * Items are built in a fixed order: title, article button, condition informer, marketing info,
     * then category grid. Each step is skipped when its setting is missing or empty, and the title
     * falls back to defaultTitle.
     */
    private fun buildSettingsItems(): List<CatalogItem> {
        val listItems = arrayListOf<CatalogItem>()
        var condition = settings?.actionCondition
        val headerTitle = settings?.title ?: defaultTitle
        val headerSubTitle = settings?.marketingInfo

        if (headerTitle.isNotEmpty()) {
            val promoTitle = CatalogItem.Factory.createTitle(headerTitle)
            listItems.add(promoTitle)
        }

        CatalogItem.Factory.createArticleButton(settings?.articleId)?.let {
            listItems.add(it)
        }

        // The condition is shown only when it has a link
        if (condition?.conditionUrl.isNullOrEmpty()) {
            condition = null
        }

        condition?.let {
            listItems.add(CatalogItem.Factory.createConditionInformer(it))
        }

        if (!headerSubTitle.isNullOrEmpty()) {
            val promoSubTitle = CatalogItem.Factory.createMarketingInfo(headerSubTitle)
            listItems.add(promoSubTitle)
        }

        settings?.categories?.takeIf { it.isNotEmpty() }?.let { categories ->
            CatalogItem
                .Factory.createGridCategories(categories.toCategory())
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
        // Manufacturer, sort and filters are read from settings on every call, so a repeated
        // request uses the settings current at that time.
        val manufacturerId = settings?.manufacturerId
        val sortType = settings?.selectedSortType
        val filters = settings?.filters

        val body = GetProductsRequest(
            categoryId = categoryId,
            makeId = manufacturerId,
            selectedSortType = sortType,
            filters = filters,
            limit = limit,
            offset = offset
        )

        // A pending request is disposed before the new one is subscribed.
        disposable?.dispose()
        val isLoadInitial = offset == 0

        val disposable = (applyRequestState(repository.getSaleProductsInfo(catalogId, body).map { it.orEmpty() }
            .compose(ioMainObservable<List<Product>>()), isLoadInitial) as Single<List<Product>>)
            .subscribe({

                val itemList = prepareItems(context, CatalogItem.Factory.createProducts(it), it.isEmpty())

                val list = itemList

                if (offset == 0) {
                    val resultList = arrayListOf<CatalogItem>()
                    val hasItems = list.isNotEmpty()
                    // With no products, a redirect header is shown; when settings also have no
                    // categories, an empty-catalog placeholder follows it.
                    if (!hasItems) {
                        val categories = settings?.categories

                        if (!categories.isNullOrEmpty()) {
                            buildRedirectHeader()?.let { emptyItem ->
                                resultList.add(emptyItem)
                                pageSize++
                            }
                        } else {
                            buildRedirectHeader()?.let { emptyItem ->
                                resultList.add(emptyItem)
                                pageSize++
                            }

                            resultList.add(CatalogItem.Factory.createEmptyCatalog())
                            pageSize++
                        }
                    } else {
                        buildSortHeader(hasItems)?.let { headerItem ->
                            resultList.add(headerItem)
                            pageSize++
                        }
                    }

                    resultList.addAll(list)
                    successCallback(resultList)
                } else {
                    // Later pages pass through unchanged and advance pageSize by one.
                    successCallback(list)
                    pageSize++
                }

                // Only prepared products, not headers or placeholders, are added to
                // loadedProducts.
                loadedProducts.addAll(itemList)

                // Paging ends only on an empty prepared page, not on a short one.
                if (itemList.isEmpty()) {
                    onLastPageLoaded()
                }
            }, { t ->
                t.printStackTrace()
            })

        setDisposable(disposable)

        setSource { loadProducts(limit, offset, successCallback) }
    }

    override fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<CatalogItem>
    ) {
        // Example: pageIndex 2 restarts the counter at 2, so a later load size of 20 gives offset
        // 40.
        pageSize = pageIndex ?: 0
        loadedProducts.clear()

        val restoredItems = sourceItems
        if (!restoredItems.isNullOrEmpty()) {
            onLoaded(restoredItems, callback)
            return
        }

        val list = buildSettingsItems()
        if (list.isNotEmpty()) {
            // No product request is made on this path; the START state is posted directly.
            callback.onResult(list, 0)
            state.postValue(RequestStateWrapper(RequestState.START))
        } else {
            loadProducts(
                limit = params.requestedLoadSize,
                offset = 0
            ) {
                // list is empty on this path, so the result always starts at position 0.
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
