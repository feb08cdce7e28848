package search

import app.mvvm.ioMainObservable
import catalog.list.CatalogSourceBase
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper

/**
 * Search results for [query] as a positional list (CatalogViewModel.buildSearchUseCase). Each page
 * asks CatalogRepository.searchProducts with the settings' sort (else [sortType]) and filters; the
 * first page starts with the sort header. Cached source items are delivered once without a request.
 */
class SearchSource(
    private val repository: CatalogRepository,
    private val query: String?,
    private val sortType: String?
) : CatalogSourceBase() {

    // Rows placed before the products; range offsets skip them.
    private var headerCount = 0

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ChildCategoryWrapper>) {
        loadedProducts.clear()
        val cached = sourceItems
        if (!cached.isNullOrEmpty()) {
            onLoaded(cached, callback)
            return
        }
        headerCount = 0
        loadPage(params.requestedLoadSize, 0) { rows -> callback.onResult(rows, 0) }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ChildCategoryWrapper>) {
        loadPage(params.loadSize, params.startPosition - headerCount) { rows -> callback.onResult(rows) }
    }

    private fun loadPage(limit: Int, offset: Int, deliver: (List<ChildCategoryWrapper>) -> Unit) {
        // The request suspends, so it is awaited on the io thread the transformer subscribes on.
        val request = Single.fromCallable {
            runBlocking {
                repository.searchProducts(query, settings?.selectedSortType ?: sortType, settings?.filters, offset, limit)
            }.items.orEmpty()
        }
        // Only one page request runs at a time.
        disposable?.dispose()
        @Suppress("UNCHECKED_CAST")
        disposable = (applyRequestState(request.compose(ioMainObservable<List<Product>>()), offset == 0) as Single<List<Product>>)
            .subscribe({ products -> onPageLoaded(limit, offset, deliver, products) }, { error -> error.printStackTrace() })
        setSource { loadPage(limit, offset, deliver) }
    }

    private fun onPageLoaded(limit: Int, offset: Int, deliver: (List<ChildCategoryWrapper>) -> Unit, products: List<Product>) {
        val items = ChildCategoryWrapper.Factory.createProducts(products)
        saveProductsToStorage(items)
        if (offset == 0) {
            val headers = listOfNotNull(buildSortHeader(withSort = items.isNotEmpty()))
            headerCount = headers.size
            deliver(headers + items)
        } else {
            deliver(items)
        }
        loadedProducts.addAll(items)
        // A page shorter than asked for is the last one.
        if (products.size < limit) onLastPageLoaded()
    }
}
