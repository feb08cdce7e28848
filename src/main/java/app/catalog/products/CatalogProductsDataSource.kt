/*
 * Builds a paged list for a catalog screen: a block of header items (search title, article button,
 * category grid and nested categories) followed by products fetched page by page from
 * CatalogRepository. When header items exist, loadInitial returns only them, and the products
 * arrive through loadRange. The count of leading non-product rows, kept in loadedCount, turns
 * paging positions into server offsets. Each request goes through the base class's request-state,
 * storage, disposable and retry hooks.
 */
package app.catalog.products

import androidx.paging.PositionalDataSource
import catalog.list.CatalogSourceBase
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper
import app.mvvm.ioMainObservable
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.Product

class CatalogProductsDataSource(
    private val catalogRepository: CatalogRepository,
    private val searchQuery: String?
) : CatalogSourceBase() {

    // Number of items placed before the products, subtracted from the paging offset.
    private var loadedCount = 0

    override fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<ChildCategoryWrapper>
    ) {
        // Items the base class already holds are handed back through onLoaded, and no request is
        // made.
        val sourceItems = this.sourceItems
        if (!sourceItems.isNullOrEmpty()) {
            onLoaded(sourceItems, callback)
            return
        }

        val initialItems = buildInitialItems()
        loadedCount = initialItems.size
        if (initialItems.isNotEmpty()) {
            callback.onResult(initialItems, 0)
            state.postValue(RequestStateWrapper(RequestState.START))
        } else {
            loadPage(params.requestedLoadSize, 0) { callback.onResult(it, 0) }
        }
    }

    override fun loadRange(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<ChildCategoryWrapper>
    ) {
        // Example: with title, grid and nested items, loadedCount is 3, so startPosition 3 becomes
        // offset 0. The sort header then raises loadedCount to 4, so after 20 products the next
        // start of 24 becomes offset 20.
        loadPage(params.loadSize, params.startPosition - loadedCount) { callback.onResult(it) }
    }

    private fun loadPage(limit: Int, offset: Int, callback: (List<ChildCategoryWrapper>) -> Unit) {
        val request = GetProductsRequest(
            selectedSortType = settings?.selectedSortType,
            limit = limit,
            offset = offset
        )
        // Only one request runs at a time, because starting a page cancels the previous
        // subscription.
        disposable?.dispose()
        val single = applyRequestState(
            catalogRepository.getViewingProducts(request).map { it.orEmpty() }.compose(ioMainObservable<List<Product>>()),
            offset == 0
        ) as Single<List<Product>>
        val disp = single.subscribe({ products ->
            val items = ChildCategoryWrapper.createProducts(products).toMutableList()
            if (offset == 0) {
                // The sort header goes only on the first page, and it is told whether any products
                // came back. Counting it in loadedCount keeps later offsets aligned.
                buildSortHeader(items.isNotEmpty())?.let { empty ->
                    items.add(0, empty)
                    loadedCount++
                }
            }
            saveProductsToStorage(items)
            callback(items)
            // A page shorter than the requested limit is treated as the end of the list.
            if (products.size < limit) {
                onLastPageLoaded()
            }
        }) { throwable ->
            throwable.printStackTrace()
        }
        setDisposable(disp)
        // The stored lambda repeats this exact page request with the same callback.
        setSource { loadPage(limit, offset, callback) }
    }

    private fun buildInitialItems(): MutableList<ChildCategoryWrapper> {
        val initialItems = mutableListOf<ChildCategoryWrapper>()
        if (!searchQuery.isNullOrEmpty()) {
            initialItems += ChildCategoryWrapper.createTitle(searchQuery)
        }

        ChildCategoryWrapper.createArticleButton(settings?.articleId)?.let { initialItems += it }

        initialItems += ChildCategoryWrapper.createGridCategories(settings?.categories?.toCategory().orEmpty())
        initialItems += ChildCategoryWrapper.createNestedCategories(settings?.categories?.toCategory())

        return initialItems
    }

}
