/*
 * Holds the state for a product-history screen. Catalog settings reach catalogSettingsData either
 * through a repository request or by being set directly. getHistoryProducts then builds a paged
 * flow from those settings and hands it to the paging delegate, which publishes into
 * historyProductsData. Refresh, load-more and retry requests are posted as Unit signals for the
 * view to observe. The settings should be present before getHistoryProducts is called; otherwise
 * null settings are passed.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class ProductsHistoryViewModel constructor(private val ordersRepository: OrdersRepository, private val pagingDelegate: PagingViewModelDelegate) : BaseViewModel() {

    val searchQueryData = MutableLiveData<String>()
    var query: String? = null
    var catalogSettings: CatalogSettingsResponse? = null
    val filterQueryData = MutableLiveData<String>()

    /**
     * Unit values act purely as signals; only the emission matters.
     */
    val loadMoreState = MutableLiveData<Unit>()
    val refreshState = MutableLiveData<Unit>()
    val retryState = MutableLiveData<Unit>()

    val catalogSettingsData = MutableLiveData<Resource<CatalogSettingsResponse>>()
    /**
     * historyProductsData is filled by getHistoryProducts, while pagedProducts receives data
     * supplied from outside through setPagedProducts.
     */
    val historyProductsData = MutableLiveData<PagingData<Any>>()
    val pagedProducts: MutableLiveData<PagingData<Any>> = MutableLiveData()

    /**
     * Holds the most recent interactor; each getCatalogSettings call overwrites it.
     */
    private var interactor: SingleInteractor? = null

    fun collectPagingData(liveData: MutableLiveData<PagingData<Any>>, data: PagingData<Any>) {
        pagingDelegate.collect(liveData = liveData, data = data)
    }

    fun setPagedProducts(data: PagingData<Any>) {
        collectPagingData(pagedProducts, data)
    }

    fun getHistoryProducts() {
       // The lambda reads catalogSettingsData only when the delegate invokes it. If no settings
       // are loaded by then, it passes null.
       loadPaged(historyProductsData) { ordersRepository.getHistoryProducts(catalogSettings = catalogSettingsData.value?.data) }
    }

    /**
     * Returns the delegate's Job so the caller can cancel the load.
     */
    fun loadPaged(liveData: MutableLiveData<PagingData<Any>>, source: () -> Flow<PagingData<Any>>): Job {
        return pagingDelegate.load(liveData, source)
    }

    /**
     * Both parameters default to null. Note that getOrders receives the filters first, then the
     * search query.
     */
    fun getCatalogSettings(searchQuery: String? = null, filters: List<String>? = null) {
        // the request result is delivered to catalogSettingsData
        observe(SingleInteractor(ordersRepository.getOrders(filters, searchQuery) to catalogSettingsData).also { interactor = it })
    }

    fun refreshOrders() {
        postSignal(refreshState)
    }

    fun requestLoadMore() {
        postSignal(loadMoreState)
    }

    fun requestRetry() {
        postSignal(retryState)
    }

    /**
     * Wrapped as success so observers get the same shape as a loaded result.
     */
    fun setCatalogSettingsData(catalogSettings: CatalogSettingsResponse) {
        catalogSettingsData.value = Resource.success(catalogSettings)
    }

    fun postSearchQuery(query: String) {
        postEvent(searchQueryData, query)
    }

    fun postFilterQuery(query: String) {
        postEvent(filterQueryData, query)
    }
}
