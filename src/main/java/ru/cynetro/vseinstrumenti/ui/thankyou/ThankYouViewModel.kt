/*
 * Drives the thank-you screen after an order is placed. setOrderData builds a ThankYouPage, which
 * later calls read back, so loadEmail needs setOrderData to have run first. Recommendation pages,
 * product blocks and product lists by id are fetched through Rx subscriptions that publish
 * LoadState events into LiveData, while user actions become one-shot Event values for the
 * fragment. A coroutine on viewModelScope counts down to the order's expiry. checkOrderRedirect
 * picks the error or navigation event from stored rate-us preferences.
 */
package ru.cynetro.vseinstrumenti.ui.thankyou

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mvvm.LifecycleSingleTask
import app.mvvm.SingleRequestSubscription
import app.mvvm.LoadState
import app.mvvm.ioMainObservable
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductBlocksPlace
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.InfinityCompilationResponse
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt
import ru.cynetro.vseinstrumenti.data.remote.response.RRBlocksResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository
import ru.cynetro.vseinstrumenti.extensions.minutesUntil
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.utils.DateUtils

class ThankYouViewModel(
    private val ordersRepository: OrdersRepository,
    private val productBlocksRepository: RecommendationRepository,
    private val catalogRepository: CatalogRepository,
    private val preferenceStorage: PreferenceStorage,
    private val viewingProductDao: LocalDataSource
) : BaseViewModel() {

    /**
     * Each of these references is overwritten by the most recent loadPage or loadProductBlocks
     * call.
     */
    private var pageSubscription: SingleRequestSubscription? = null
    private var productBlocksSubscription: SingleRequestSubscription? = null
    /**
     * Lets startOrderCancellationTimer cancel a running countdown before it starts another, so at
     * most one loop writes remainingSeconds.
     */
    private var cancellationJob: Job? = null

    val orderPage = MutableLiveData<ThankYouPage?>()
    private val pageLoading = MutableLiveData<Boolean>()
    val blocksVisible = MutableLiveData<Event<Boolean?>>()
    val navigation = MutableLiveData<Event<Unit?>>()
    val emailState = MutableLiveData<Event<String?>>()
    val couponState = MutableLiveData<Event<String?>>()
    val paymentButtonState = MutableLiveData<Event<PaymentButton?>>()
    val productsState = MutableLiveData<Event<LoadState<InfinityCompilationResponse>>>()
    var productBlocksState = MutableLiveData<Event<LoadState<RRBlocksResponse>>>()
    val summaryVisible = MutableLiveData<Event<Boolean?>>()
    val continueShoppingEvent = MutableLiveData<Event<Unit?>>()
    /**
     * Starts true when the stored user id is blank and false otherwise; toggleSummary reads it.
     */
    val savedPhone = MutableLiveData<Boolean>().setAndReturn(preferenceStorage.userId.isBlank())
    val errorEvent = MutableLiveData<Event<Unit?>>()
    val productsListState = MutableLiveData<Event<LoadState<List<Product>>>>()
    /**
     * A private mutable source, exposed read-only as remainingTimer. It holds 0 until a countdown
     * publishes a value.
     */
    private val remainingSeconds = MutableLiveData(0L)
    val remainingTimer: LiveData<Long> = remainingSeconds

    fun loadPage(page: Int = 0) {
        // Pages have a fixed size of BLOCK_LIMIT items, so page 2 requests limit 20 at offset 40.
        val (observable, liveData) = productBlocksRepository.getInfinityCompilation(Companion.BLOCK_LIMIT, Companion.BLOCK_LIMIT * page) to productsState
        SingleRequestSubscription(observable to liveData).also {
            pageSubscription = it
            it.trackDisposable()
        }
    }

    fun loadProductBlocks() {
        SingleRequestSubscription(productBlocksRepository.getRrBlocks(ProductBlocksPlace.THANK_YOU) to productBlocksState).also {
            productBlocksSubscription = it
            it.trackDisposable()
        }
    }

    fun openNavigation() = navigation.fireOneShotEvent()

    fun onContinueShopping() = continueShoppingEvent.fireOneShotEvent()

    fun setCoupon(coupon: String) = couponState.fireOneShotEvent(coupon)

    fun setPaymentButton(button: PaymentButton?) = paymentButtonState.fireOneShotEvent(button)

    fun setBlocksVisible(visible: Boolean) = blocksVisible.fireOneShotEvent(visible)

    /**
     * Fires true unless savedPhone is true, so the emitted value depends only on savedPhone and
     * not on any earlier emission.
     */
    fun toggleSummary() = summaryVisible.fireOneShotEvent(savedPhone.value != true)

    fun sendScreenAnalytics(screenName: String, type: ScreenType) {
        // The result goes into a new LiveData that nothing else references, so only the request
        // itself has an effect.
        val (observable, liveData) = (productBlocksRepository.trackViewRecommendation(screenName, type) as Single<Any>) to MutableLiveData<Unit>()
        LifecycleSingleTask(observable to liveData).also { it.trackDisposable() }
    }

    /**
     * Fires null if setOrderData has not run or if the settings hold no contact email.
     */
    fun loadEmail() = emailState.fireOneShotEvent(orderPage.value?.settings?.contact?.email)

    fun setOrderData(
        receipt: OrderReceipt?,
        data: OrderSettingsMetaData?,
        button: PaymentButton?,
        list: List<OrderInformer>?,
        info: PrepaymentInfo?
    ) {
        // A missing receipt gives a zero-ruble amount, and ThankYouPage then derives an empty id
        // and number.
        orderPage.value = ThankYouPage(
            orderReceipt = receipt,
            settings = data,
            amount = receipt?.amount ?: Price.zeroRubles(),
            paymentButton = button,
            informers = list,
            prepaymentInfo = info
        )
    }

    fun startOrderCancellationTimer(expiresAt: Date) {
        // Cancelling the previous job first stops repeated calls from running countdowns in
        // parallel.
        cancellationJob?.cancel()
        // Publishes the remaining time once a second until the order expires
        cancellationJob = viewModelScope.launch {
            while (true) {
                val remaining = expiresAt.minutesUntil()
                remainingSeconds.value = remaining

                // The value is published before this check, so observers receive the final
                // non-positive value before the loop ends. The job also stops if viewModelScope is
                // cancelled.
                if (remaining <= 0L) break
                delay(1000)
            }
        }
    }

    fun checkOrderRedirect() {
        if (preferenceStorage.isRateUsNeedToShow()) {
            val date = preferenceStorage.rateUsShownDate
            // A missing rate-us date (null or the -1 marker) is treated like an old one, and both
            // fire errorEvent. A date within the last three months fires navigation instead.
            if (date == null || date == -1L) {
                errorEvent.fireOneShotEvent()
            } else {
                val localDate = DateUtils.toDate(date)
                if (DateUtils.isOlderThanThreeMonths(localDate)) {
                    errorEvent.fireOneShotEvent()
                } else {
                    navigation.fireOneShotEvent()
                }
            }
        } else {
            // When rate-us need not be shown, navigation fires directly.
            navigation.fireOneShotEvent()
        }
    }

    fun loadProductsBlock(block: ProductsBlock) {
        // Falls back to REVIEW_LIMIT when total is null, zero or negative: a total of 8 gives 8,
        // and a total of 0 gives 5.
        val blockLimit = block.total?.takeIf { it > 0 } ?: REVIEW_LIMIT
        // With a saved review product, the block's own ids are used; otherwise the ids come from
        // locally stored viewed products. An empty or null id list loads nothing and leaves
        // productsListState unchanged.
        if (preferenceStorage.hasSavedProductForReview()) {
            block.ids?.let {
                if (it.isNotEmpty()) {
                    fetchProductsByIds(it, blockLimit)
                }
            }
        } else {
            // The pager is asked for blockLimit rows, which are mapped to product ids and composed
            // with ioMainObservable. The subscription is then added to disposables.
            viewingProductDao
                .getViewingProductsPager(blockLimit)
                .map { products -> products.map { product -> product.productId } }
                .compose(ioMainObservable())
                .doOnSuccess { ids ->
                    if (ids.isNotEmpty()) {
                        fetchProductsByIds(ids, blockLimit)
                    }
                }
                .subscribe()
                .let(disposables::add)
        }
    }

    private fun fetchProductsByIds(ids: List<String>, limit: Int) {
        // Trims the response to limit, so 12 products with a limit of 5 keep the first 5. A null
        // response becomes an empty list.
        val (observable, liveData) = catalogRepository.getProductsCompactInfo(ids).map { result ->
            if (result.orEmpty().size > limit) {
                result.orEmpty().subList(0, limit)
            } else {
                result.orEmpty()
            }

        } to productsListState

        SingleRequestSubscription(observable to liveData).also {
            it.trackDisposable()
        }
    }

    companion object {
        /**
         * Page size and offset step used by loadPage.
         */
        const val BLOCK_LIMIT = 20
        /**
         * Default size used by loadProductsBlock when the block gives no positive total.
         */
        const val REVIEW_LIMIT = 5
    }
}
