/*
 * Supplies a paged catalog list to the Paging library. The first load places header blocks built
 * from catalog settings, and later loads fetch product pages from the repository. loadInitial
 * resets the shared loadedCount to the header size, and getProducts adds one for each extra
 * non-product block it inserts (top item, empty placeholder, special sale). This lets loadRange
 * turn list positions into product offsets. Each request replaces the previous subscription and
 * records itself as the retry action, and a short page marks the end of the list.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.datasource

import android.content.Context
import androidx.paging.PositionalDataSource
import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItem

class CatalogDataSource(
    private val repository: CatalogRepository,
    private val categoryId: String?,
    private val searchQuery: String?,
    private val promoEnabled: Boolean,
    private val context: Context
) : CatalogDataSource2() {

    // Number of non-product items placed before the products; range offsets are shifted by it.
    private var loadedCount = 0

    /**
     * Header blocks go in a fixed order: title, article, action condition, marketing info, then
     * categories. Each block is added only when its settings value is present and non-empty. The
     * result may therefore be empty, and loadInitial uses that to decide whether to fetch products
     * at once.
     */
    private fun buildHeaderItems(): List<CatalogItem> {
        val items = mutableListOf<CatalogItem>()
        val actionCondition = catalogSettings()?.actionCondition
        val title = catalogSettings()?.title
        val marketingInfo = catalogSettings()?.marketingInfo

        if (!title.isNullOrEmpty()) {
            items.add(CatalogItem.createTitle(title, titleOptions()))
        }

        CatalogItem.createArticle(catalogSettings()?.articleId)?.let { items.add(it) }

        actionCondition?.takeIf { !it.conditionUrl.isNullOrEmpty() }?.let {
            items.add(CatalogItem.createActionCondition(it))
        }

        if (!marketingInfo.isNullOrEmpty()) {
            items.add(CatalogItem.createMarketingInfo(marketingInfo))
        }

        val uiCategories = catalogSettings()?.categories
        if (!uiCategories.isNullOrEmpty()) {
            items.addAll(
                CatalogItem.createCategories(
                    uiCategories.toCategory()
                )
            )
        }

        return items
    }

    /**
     * Cached items bypass getProducts, so the special-sale increment is repeated here under the
     * same condition, counting only items that carry a product. For example, with three cached
     * products and sale products present, loadedCount grows by one.
     */
    override fun onItemsLoaded(
        list: MutableList<CatalogItem>,
        callback: PositionalDataSource.LoadInitialCallback<CatalogItem>
    ) {
        super.onItemsLoaded(list, callback)

        val uiSpecialSale = catalogSettings()?.specialSale
        val products = list.filter { it.product != null }
        if (!uiSpecialSale?.products.isNullOrEmpty() && products.size > 2) {
            loadedCount++
        }
    }

    private fun getProducts(
        limit: Int,
        offset: Int,
        successCallback: (List<CatalogItem>) -> Unit
    ) {
        val getProductsRequest = GetProductsRequest(
            categoryId,
            catalogSettings()?.manufacturerId,
            searchQuery,
            sortType = catalogSettings()?.selectedSortType,
            filters = catalogSettings()?.filters,
            limit = limit,
            offset = offset
        )

        // Disposing the previous subscription first keeps at most one products request subscribed
        // at a time.
        currentDisposable()?.dispose()
        setCurrentDisposable(
            withShimmer(
                repository
                    .getProducts(getProductsRequest)
                    .c(RxSchedulers.singleTransformer()),
                shimmerFlag = offset == 0
            )
                .z(
                    { products ->
                        val products = prepareProducts(context, products, products.size < limit)
                        setLoading(false)

                        val resultProductsList = CatalogItem.createProducts(products)
                        setProductItems(resultProductsList)

                        // Only the first page gets the top, empty and special-sale blocks. Each
                        // one added bumps loadedCount, so later offsets skip it.
                        if (offset == 0) {

                            val resultItems = mutableListOf<CatalogItem>()

                            val isProducts = resultProductsList.isNotEmpty()
                            val isCategories = catalogSettings()?.categories.orEmpty().isNotEmpty()
                            createTopItem(isProducts)?.also {
                                resultItems.add(it)
                                loadedCount++
                            }

                            // The empty placeholder appears only when there are neither categories
                            // nor products, and promoEnabled picks the promo variant.
                            if (!isCategories && !isProducts) {
                                when {
                                    promoEnabled -> {
                                        resultItems.add(CatalogItem.createEmptyPromo())
                                    }
                                    else -> {
                                        resultItems.add(CatalogItem.createEmpty())
                                    }
                                }
                                loadedCount++
                            }
                            resultItems.addAll(resultProductsList)

                            val uiSpecialSale = catalogSettings()?.specialSale

                            // The special sale block goes after the first three items.
                            if (!uiSpecialSale?.products.isNullOrEmpty() && resultProductsList.size > 2) {
                                // Index 3 counts a top item too, so with a top item the sale lands
                                // after two products. Having more than two products keeps the
                                // index within the list.
                                resultItems.add(
                                    3,
                                    CatalogItem.createSpecialSale(
                                        requireNotNull(uiSpecialSale)
                                    )
                                )
                                loadedCount++
                            }
                            successCallback(resultItems)
                        } else {
                            successCallback(resultProductsList)
                        }
                        loadedProducts().addAll(products)
                        // A page shorter than the requested limit, for example 7 of 20, is treated
                        // as the last one.
                        if (products.size < limit) onLastPageLoaded()
                    },
                    { t ->
                        if (promoEnabled && offset == 0) {
                            // On failure, only a first page with promo enabled delivers items: an
                            // optional error top item, plus an error item when no categories
                            // exist. Other failures give the callback nothing and leave recovery
                            // to the retry action.
                            val resultItems = mutableListOf<CatalogItem>()
                            createErrorTopItem()?.also {
                                resultItems.add(it)
                            }
                            if (catalogSettings()?.categories.isNullOrEmpty()) {
                                resultItems.add(CatalogItem.createError(t))
                            }
                            successCallback(resultItems)
                        }
                        t.printStackTrace()
                    }
                )
        )
        // The retry action repeats this exact request with the same limit, offset and callback.
        setRetryAction { getProducts(limit, offset, successCallback) }
    }

    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<CatalogItem>) {
        val headerItems = buildHeaderItems()
        // Reset here so that each new initial load counts from the current header size.
        loadedCount = headerItems.size
        loadedProducts().clear()
        // Non-empty cached items are handed over directly, and no request is made.
        cachedItems().takeUnless { it.isNullOrEmpty() }
            ?.let {
                onItemsLoaded(it, callback)
                return
            }
        if (headerItems.isNotEmpty()) {
            // With a header, only the header is delivered at position 0 and the load state goes to
            // START. Product pages then come through loadRange.
            callback.onResult(headerItems, 0)
            loadStateData().m(LoadState(RequestState.START))
        } else {
            getProducts(params.requestedLoadSize, 0) {
                callback.onResult(it, headerItems.size)
            }
        }
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<CatalogItem>) {
        // The start position minus loadedCount gives the product offset. With three header items
        // and no extra blocks, the first range at position 3 asks for offset 0. After a top item
        // and a special sale were also counted, loadedCount is 5, so position 25 maps to offset
        // 20.
        getProducts(
            params.loadSize,
            params.startPosition - loadedCount
        ) {
            callback.onResult(it)
        }
    }

    companion object
}
