/*
 * Wraps order, payment, quick-order and purchase-history calls on apiService, mostly unwrapping
 * each response to its data field. Several calls add a value read from remoteConfigManager at call
 * time: either the partial-shipment-with-dates flag or the address-when-ordering value. Callers do
 * not pass these values themselves. The receipt-code stream also writes the received code to
 * preferenceStorage. Purchase history is exposed as a paging flow whose sources are built from
 * this repository and a fixed settings object.
 */
package ru.cynetro.vseinstrumenti.data.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.CancellationSurveyResult
import ru.cynetro.vseinstrumenti.data.model.ContractorType
import ru.cynetro.vseinstrumenti.data.model.OrderCancelRequest
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.OrderType
import ru.cynetro.vseinstrumenti.data.model.QuickOrderProduct
import ru.cynetro.vseinstrumenti.data.model.ServiceReviewBody
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.CreatePaymentRequest
import ru.cynetro.vseinstrumenti.data.remote.request.FastOrderSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetCatalogSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ProductsHistoryRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceiptCodeResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingSourceFactory
import ui.history.ProductsHistoryPagingSource

class OrdersRepository(
    private val apiService: ApiService,
    private val remoteConfigManager: RemoteConfigManager,
    private val preferenceStorage: PreferenceStorage
) {

    // The received code is also stored locally for the order
    fun getOrderReceiptCode(orderId: String) = apiService
        .getOrderReceiptCode(orderId)
        .map { it.data }
        .doOnSuccess { receipt -> receipt.code?.let { preferenceStorage.saveQrReceiptCode(orderId, it) } }

    /**
     * Unlike getOrderReceiptCode, this suspend variant only returns the data and does not save the
     * code to preferenceStorage.
     */
    suspend fun getOrderReceiptCodeSuspend(orderId: String): OrderReceiptCodeResponse = apiService
        .getOrderReceiptCodeSuspend(orderId)
        .data

    /**
     * The remote-config address value is read on each call, so a changed config takes effect on
     * the next request.
     */
    fun getOrderSettings() = apiService
        .getOrderSettings(remoteConfigManager.getAddressWhenOrderingOrZero())
        .map { it.data }

    /**
     * Optional filters default to null and are forwarded unchanged, while the partial-shipment
     * flag is appended from remote config and cannot be set by the caller.
     */
    fun getOrders(
        orderType: OrderType,
        contractorType: ContractorType? = null,
        juridicalPersonId: String? = null,
        showCancelledProducts: Boolean? = null,
        searchString: String? = null,
        page: Int,
        pageSize: Int
    ) = apiService
        .getOrders(
            orderType,
            contractorType,
            juridicalPersonId,
            showCancelledProducts,
            searchString,
            page,
            pageSize,
            remoteConfigManager.isPartialShipmentWithDatesEnabled(),
        )
        .map { it.data }

    /**
     * Pages hold 40 items and the first load is also 40. The next load starts when the user comes
     * within 10 items of a loaded edge, and placeholders let the list reserve room for items not
     * yet loaded. Whenever the pager needs a new source, for example after invalidation, the
     * factory builds a fresh ProductsHistoryPagingSource from this repository and the same initial
     * settings.
     */
    fun createSettingsPager(
        settings: CatalogSettingsResponse,
    ): Flow<PagingData<Any>> = Pager(
        config = PagingConfig(
            pageSize = 40,
            prefetchDistance = 10,
            enablePlaceholders = true,
            initialLoadSize = 40,
        ),
        pagingSourceFactory = {
                ProductsHistoryPagingSource(
                    repository = this,
                    initSettings = settings
                )
        }
    ).flow

    /**
     * Copies only total and items from the response data into the paging wrapper.
     */
    suspend fun getPurchaseHistory(request: ProductsHistoryRequest): PagingResponse<Any> {
        val data = apiService.getPurchaseHistory(request).data
        return PagingResponse(
            total = data.total,
            items = data.items
        )
    }

    /**
     * sortPropertyList is sent as the request's filters and filter as its query; both may be null,
     * and filter is null by default.
     */
    fun getPurchaseHistorySettings(
        sortPropertyList: List<Any>?,
        filter: String? = null
    ) = GetCatalogSettingsRequest(
        filters = sortPropertyList,
        query = filter
    )
        .let { requestBody ->
            return@let apiService.getPurchaseHistorySettings(requestBody)
                .map { it.data }
        }

    fun getServiceReviewOptions(orderId: String) = apiService
        .getServiceReviewOptions(orderId)
        .map { it.data }

    /**
     * The partial-shipment flag from remote config is passed as a separate argument alongside the
     * id.
     */
    fun getOrder(id: String) = apiService
        .getOrder(id, remoteConfigManager.isPartialShipmentWithDatesEnabled())
        .map { it.data }

    /**
     * Here the same flag travels inside an OrderCancelRequest body rather than as a separate
     * argument.
     */
    fun cancelOrder(id: String) = apiService
        .cancelOrder(id, OrderCancelRequest(isPartialShipmentWithDates = remoteConfigManager.isPartialShipmentWithDatesEnabled()))
        .map { it.data }

    fun performOrderAction(orderId: String, targetStatus: String) = apiService
        .orderAction(orderId, targetStatus)
        .map { it.data }

    fun checkOrderStatus(orderId: String) = apiService
        .checkOrderStatus(orderId)
        .map { it.data }

    fun payOrder(id: String) = apiService
        .payOrder(id)
        .map { it.data }

    /**
     * This overload forwards the widget, post and preferred-method values as given, nulls
     * included.
     */
    fun payOrder(id: String, widgetId: String?, postId: String?, preferredMethod: String?) =
        apiService
            .payOrder(id, widgetId, postId, preferredMethod)
            .map { it.data }

    fun repeatOrder(id: String) = apiService
        .repeatOrder(id)
        .map { it.data }

    fun createOrder() = apiService
        .createOrder()
        .map { it.data }

    /**
     * The body is copied with its partial-shipment field overwritten by the remote-config value,
     * so whatever the caller set is ignored.
     */
    fun reviewService(orderId: String, body: ServiceReviewBody) = apiService
        .reviewService(
            orderId,
            body.copy(isPartialShipmentWithDatesEnabled = remoteConfigManager.isPartialShipmentWithDatesEnabled())
        )
        .map { it.data }

    fun createPayment(body: CreatePaymentRequest) = apiService
        .createPayment(body)
        .map { it.data }

    fun submitCancellationSurvey(orderId: String, result: CancellationSurveyResult) = apiService
        .cancellationSurvey(orderId, result)
        .map { it.data }

    /**
     * This is the no-argument overload; the one taking a QuickOrderProduct sends that product
     * instead.
     */
    fun createQuickOrder() = apiService
        .createQuickOrder()
        .map { it.data }

    /**
     * Cart variant; updateFastOrderSettingsProduct sends the same request type through the product
     * call.
     */
    fun updateFastOrderSettingsCart(fastOrderSettings: FastOrderSettingsRequest) = apiService
        .updateFastOrderSettingsCart(fastOrderSettings)
        .map { it.data }

    fun createQuickOrder(quickOrderProduct: QuickOrderProduct) = apiService
        .createQuickOrder(quickOrderProduct)
        .map { it.data }

    fun updateFastOrderSettingsProduct(fastOrderSettings: FastOrderSettingsRequest) = apiService
        .updateFastOrderSettingsProduct(fastOrderSettings)
        .map { it.data }

    fun getFastOrderSettingsCart() = apiService
        .getFastOrderSettingsCart()
        .map { it.data }

    fun getFastOrderSettingsProduct(orderId: String, offerId: String) = apiService
        .getFastOrderSettingsProduct(orderId, offerId)
        .map { it.data }

    /**
     * abAddressWhenOrdering is always replaced with the remote-config value, so any value the caller
     * set is discarded. getOrderSettings sends the same value, so reads and writes stay consistent.
     */
    fun updateOrderSettings(orderSettings: OrderSettingsMetaData) = apiService
        .pathOrder(
            orderSettings.copy(
                abAddressWhenOrdering = remoteConfigManager.getAddressWhenOrderingOrZero()
            )
        )
        .map { it.data }
}
