/*
 * Pages catalog products into a list that mixes header items with products. loadInitial does one
 * of three things: it replays cached sourceItems, shows only the headers built from settings, or
 * fetches the first page. loadRange fetches every later page. Both fetches go through
 * loadProducts, which builds a request from settings and passes the result to onProductsLoaded or
 * onLoadError. loadedItemCount counts the non-product items placed before the products, and
 * loadRange subtracts it from the list position to get the server offset. loadInitial must
 * therefore run first, to reset that count and clear loadedProducts.
 */
package catalog.list

import android.content.Context
import app.mvvm.ioMainObservable
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper

class CatalogDataSource(
        private val repository: CatalogRepository,
        private val categoryId: String?,
        private val query: String?,
        private val showHeaders: Boolean,
        private val context: Context
) : CatalogSourceBase() {

    // Number of non-product items placed before the products in the list.
    private var loadedItemCount = 0

    /**
     * Collects optional header items from settings in a fixed order: title, article button (when
     * the factory returns one), condition informer (only when it has a URL), marketing info, then
     * the child category grid. Returns an empty list when settings is null.
     */
    private fun buildHeaderItems(): List<ChildCategoryWrapper> {
        val headers = mutableListOf<ChildCategoryWrapper>()
        val response = settings

        val responseTitle = response?.title
        val marketingInfo = response?.marketingInfo

        if (!responseTitle.isNullOrEmpty()) {
            ChildCategoryWrapper.Factory.createTitle(responseTitle, title).let(headers::add)
        }

        ChildCategoryWrapper.Factory.createArticleButton(response?.articleId)?.let(headers::add)

        response?.actionCondition
            ?.takeIf { it.conditionUrl.isNullOrEmpty().not() }
            ?.let { actionCondition ->
                ChildCategoryWrapper.Factory.createConditionInformer(actionCondition).let(headers::add)
            }

        if (!marketingInfo.isNullOrEmpty()) {
            ChildCategoryWrapper.Factory.createInfo(marketingInfo).let(headers::add)
        }

        val categories = response?.categories
        if (!categories.isNullOrEmpty()) {
            ChildCategoryWrapper.Factory.createGridCategories(categories.toCategory())
                .let(headers::addAll)
        }

        return headers
    }

    private fun loadProducts(
            pageSize: Int,
            offset: Int,
            callback: (list: List<ChildCategoryWrapper>) -> Unit
    ) {
        val response = settings
        val request = GetProductsRequest(
                categoryId = categoryId,
                makeId = response?.manufacturerId,
                query = query,
                selectedSortType = response?.selectedSortType,
                filters = response?.filters,
                limit = pageSize,
                offset = offset
        )

        // Only one request stays subscribed, because starting a new page drops the previous
        // subscription.
        disposable?.dispose()

        // The second argument is true only for the first page, at offset 0.
        disposable = applyRequestState(
                repository.getCatalogProductsInfo(request).map { it.orEmpty() }
                        .compose(ioMainObservable<List<Product>>()),
                offset == 0
        )
                .subscribe(
                        { list -> onProductsLoaded(pageSize, offset, callback, list as List<Product>) },
                        { error -> onLoadError(offset, callback, error as Throwable) }
                )

        // Stores a lambda that repeats this call with the same page size, offset and callback.
        setSource {
            loadProducts(pageSize, offset, callback)
        }
    }

    private fun onProductsLoaded(
            pageSize: Int,
            offset: Int,
            callback: (list: List<ChildCategoryWrapper>) -> Unit,
            list: List<Product>
    ) {
        // A page shorter than requested marks the end, e.g. 7 products for a page size of 20.
        val isLastPage = list.size < pageSize
        val preparedItems = prepareItems(
                context = context,
                list = ChildCategoryWrapper.Factory.createProducts(list),
                isLastPage = isLastPage
        )

        firstLoad = false

        val currentPageItems = preparedItems
        saveProductsToStorage(currentPageItems)

        // The first page carries its own leading items. Each one added bumps loadedItemCount, so
        // later offsets stay aligned with list positions.
        if (offset == 0) {
            val headers = mutableListOf<ChildCategoryWrapper>()

            // When the page has no products, buildSortHeader returns the redirect header instead
            // of the sort header.
            buildSortHeader(withSort = currentPageItems.isNotEmpty())
                    ?.also {
                        headers.add(it)
                        loadedItemCount++
                    }

            // The empty placeholder appears only when there are neither child categories nor
            // products. showHeaders picks the manufacturer variant.
            if ((settings?.categories.isNullOrEmpty() && currentPageItems.isEmpty())) {
                if (showHeaders) {
                    headers.add(ChildCategoryWrapper.Factory.createEmptyManufacturer())
                } else {
                    headers.add(ChildCategoryWrapper.Factory.createEmptyCatalog())
                }
                loadedItemCount++
            }

            headers.addAll(currentPageItems)

            val specialSale = settings?.specialSale
            if (!specialSale?.products.isNullOrEmpty() && currentPageItems.size > 2) {
                // With a sort header present, index 3 places the sale after the header and the
                // first two products, e.g. [header, p1, p2, sale, p3]. The size check keeps index
                // 3 within the list.
                headers.add(3, ChildCategoryWrapper.Factory.createSpecialSale(requireNotNull(specialSale)))
                loadedItemCount++
            }

            callback(headers)
        } else {
            callback(currentPageItems)
        }

        // loadedProducts grows by every page, so prepareItems can recompute margins over
        // everything loaded so far.
        loadedProducts.addAll(preparedItems)

        if (preparedItems.size < pageSize) {
            onLastPageLoaded()
        }
    }

    private fun onLoadError(
            offset: Int,
            callback: (list: List<ChildCategoryWrapper>) -> Unit,
            error: Throwable
    ) {
        // The callback gets an error list only for a failed first page with showHeaders set; in
        // every other case it is not called.
        if (showHeaders && offset == 0) {
            val headers = mutableListOf<ChildCategoryWrapper>()
            buildRedirectHeader()?.also(headers::add)
            if (settings?.categories.isNullOrEmpty()) {
                headers.add(ChildCategoryWrapper.Factory.createErrorProducts(error))
            }
            callback(headers)
        }
        error.printStackTrace()
    }

    /**
     * Reports the products at a start position equal to the header count. loadInitial reaches this
     * only with an empty header list, so the position is 0.
     */
    private fun notifyChunkLoaded(
        callback: LoadInitialCallback<ChildCategoryWrapper>,
        headers: List<ChildCategoryWrapper>,
        products: List<ChildCategoryWrapper>
    ) {
        callback.onResult(products, headers.size)
    }

    private fun notifyLoaded(callback: LoadRangeCallback<ChildCategoryWrapper>, list: List<ChildCategoryWrapper>) {
        callback.onResult(list)
    }

    /**
     * Counts the special sale item when the cached list holds more than two products, matching the
     * insertion rule in onProductsLoaded, so loadRange offsets stay correct.
     */
    override fun onLoaded(list: List<ChildCategoryWrapper>, callback: LoadInitialCallback<ChildCategoryWrapper>) {
        super.onLoaded(list, callback)

        val specialSale = settings?.specialSale
        val listSize = list.filter { it.product != null }.size

        if (specialSale?.products.isNullOrEmpty().not() && listSize > 2) {
            loadedItemCount++
        }
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ChildCategoryWrapper>) {
        val headers = buildHeaderItems()

        loadedItemCount = headers.size
        loadedProducts.clear()
        // Cached items, when present, are delivered as they are and no request is sent.
        if (sourceItems.isNullOrEmpty().not()) {
            onLoaded(sourceItems.orEmpty(), callback)
            return
        }

        // When header items exist, only they are delivered and no products are requested here.
        if (headers.isNotEmpty()) {
            callback.onResult(headers, 0)
            state.postValue(RequestStateWrapper(RequestState.START))
            return
        }
        loadProducts(params.requestedLoadSize, 0) { list ->
            notifyChunkLoaded(
                callback = callback,
                headers = headers,
                products = list
            )
        }
    }

    /**
     * Example: with loadedItemCount 2 and startPosition 22, the request offset is 20.
     */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ChildCategoryWrapper>) {
        // Header items occupy list positions but are not counted in the product offset.
        loadProducts(params.loadSize, params.startPosition - loadedItemCount) { list ->
            notifyLoaded(
                callback = callback,
                list = list
            )
        }
    }

    companion object
}
