package ui.history

import ru.cynetro.vseinstrumenti.data.remote.request.ProductsHistoryRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse

/**
 * Pages the purchased-products history with the sort and filters of the settings the screen
 * started with; the key is the offset reached so far.
 */
class ProductsHistoryPagingSource(
    private val repository: OrdersRepository,
    private val initSettings: CatalogSettingsResponse
) : BasePagingSource<Any>() {

    override suspend fun loadPage(key: Int, limit: Int): PagingResponse<Any> =
        repository.getPurchaseHistory(
            ProductsHistoryRequest(initSettings.selectedSortType, initSettings.filters, limit, key)
        )
}
