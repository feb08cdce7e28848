/*
 * Publishes paging load states for related products through two LiveData fields and hands all
 * paging work to PagingViewModelDelegate. getRelatedProducts starts a stream into productsLiveData
 * from a repository request. loadNextPage routes later load states into nextPageLiveData. To send
 * a list with the request, call setProducts before getRelatedProducts.
 */
package ru.cynetro.vseinstrumenti.ui.product.relatedproducts

import androidx.lifecycle.MutableLiveData
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate
import storage.MemoryStorage

class RelatedProductsViewModel(
    private val repository: CatalogRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {

    val productsLiveData = MutableLiveData<CombinedLoadStates>()

    val nextPageLiveData = MutableLiveData<CombinedLoadStates>()

    // Sent along with the next related products request only, then cleared.
    private var products: List<*>? = null

    fun setProducts(products: List<*>?) {
        this.products = products
    }

    fun loadNextPage(data: CombinedLoadStates) =
        loadPagedData(nextPageLiveData, data)

    /**
     * url, the stored list and memoryStorage are passed unchanged to the repository, and url may
     * be null.
     */
    fun getRelatedProducts(url: String?, memoryStorage: MemoryStorage) {
        startPaging(productsLiveData) {
            repository.getRelatedProducts(url, products, memoryStorage)
        }
        // A second call made without setProducts therefore sends null.
        products = null
    }

    fun loadPagedData(liveData: MutableLiveData<CombinedLoadStates>, data: CombinedLoadStates) =
        pagingDelegate.loadPagedData(liveData, data)

    fun startPaging(
        liveData: MutableLiveData<CombinedLoadStates>,
        request: () -> Flow<*>
    ): Job =
        pagingDelegate.startPaging(liveData, request)
}
