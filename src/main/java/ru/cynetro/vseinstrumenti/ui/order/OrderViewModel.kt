/*
 * Holds the order screen's state and starts its requests. The id given to setOrderId drives
 * loadOrder, loadOrderDetails, loadPostpayInfo and performOrderAction; each reads orderIdLiveData
 * and does nothing while it is null. Every request pairs an OrdersRepository call with the
 * LiveData that receives its result, and its handle is stored in a field for that request kind, so
 * a new call drops the previous one. The post* methods only wrap a value in an Event and post it,
 * which lets other screen code send one-off signals to observers. A coroutine timer publishes the
 * time left to cancel.
 */
package ru.cynetro.vseinstrumenti.ui.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import ru.cynetro.vseinstrumenti.data.model.CancellationSurvey
import ru.cynetro.vseinstrumenti.data.model.CancellationSurveyResult
import ru.cynetro.vseinstrumenti.data.model.Order
import ru.cynetro.vseinstrumenti.data.model.OrderCancelResponse
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceiptCodeResponse
import ru.cynetro.vseinstrumenti.data.model.OrderAction
import ru.cynetro.vseinstrumenti.data.model.OrderPostpayInfoWrapper
import ru.cynetro.vseinstrumenti.data.model.OrderProduct
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.extensions.minutesUntil
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import java.util.Date

class OrderViewModel(
    private val ordersRepository: OrdersRepository,
    private val preferenceStorage: PreferenceStorage
) :
    BaseViewModel() {
    /**
     * There is one handle per request kind. Each loader disposes or clears the handle it finds
     * here before storing its new one, so a repeated call replaces the earlier request of that
     * kind instead of adding to it.
     */
    private var orderLoadJob: LifecycleSingleTask? = null
    private var actionJob: SingleRequestSubscription? = null
    private var orderDetailsJob: SingleRequestSubscription? = null
    private var postpayJob: SingleRequestSubscription? = null
    private var cancelSurveyJob: SingleRequestSubscription? = null
    private var paymentJob: LifecycleSingleTask? = null
    private var cancellationTimerJob: Job? = null
    /**
     * These hold the last survey submission so that retryCancelSurvey can resend the same order id
     * and answers; only submitCancelSurvey assigns them.
     */
    private var pendingSurveyResult: CancellationSurveyResult? = null
    private var pendingOrderId: String? = null

    /**
     * The loaders read this value synchronously, so it must be set before any of them runs.
     */
    val orderIdLiveData = MutableLiveData<String>()
    val orderLiveData = MutableLiveData<LoadState<Order>>()
    val productsLiveData = MutableLiveData<Event<LoadState<OrderCancelResponse>>>()
    val actionResultLiveData = MutableLiveData<Event<LoadState<Order>>>()
    val cancelSurveyLiveData = MutableLiveData<Event<CancellationSurvey>>()
    val productIdLiveData = MutableLiveData<Event<String>>()
    val productLiveData = MutableLiveData<Event<OrderProduct>>()
    val refreshLiveData = MutableLiveData<Event<Unit>>()
    val juridicalPersonIdLiveData = MutableLiveData<Event<String?>>()
    val postpayInfoLiveData = MutableLiveData<Event<OrderPostpayInfoWrapper>>()
    val surveyResultLiveData = MutableLiveData<Event<LoadState<Any>>>()
    val surveyLoadingLiveData = MutableLiveData<Event<Unit>>()
    val orderStatusLiveData = MutableLiveData<LoadState<OrderReceiptCodeResponse>>()

    /**
     * Starts at 0 and is written only by the cancellation timer; observers get it read-only
     * through remainingSeconds.
     */
    private val mutableRemainingSeconds = MutableLiveData<Long>(0)
    val remainingSeconds: LiveData<Long> = mutableRemainingSeconds

    val cancelDialogLiveData = MutableLiveData<Event<Unit>>()
    val actionLiveData = MutableLiveData<Event<OrderAction>>()
    val paymentButtonLiveData = MutableLiveData<Event<PaymentButton>>()
    val deliveryLiveData = MutableLiveData<String>()
    val prepaymentVisibleLiveData = MutableLiveData<Event<Boolean>>()
    val commentLiveData = MutableLiveData<Event<String>>()
    val loadingLiveData = MutableLiveData<Event<Unit>>()
    val phoneLiveData = MutableLiveData<Event<String>>()
    val errorLiveData = MutableLiveData<Event<LoadState<Any>>>()
    val cancellationReasonLiveData = MutableLiveData<Event<String>>()

    // Read by OrderFragment under these names. surveyLiveData is fed by postCancellationSurvey (the
    // survey that comes with a cancelled order); the others have no producer in this view model.
    val surveyLiveData = MutableLiveData<Event<CancellationSurvey?>>()
    val preCheckoutLiveData = MutableLiveData<Event<String>>()
    val openUrlLiveData = MutableLiveData<Event<String>>()
    val rateOrderLiveData = MutableLiveData<Event<Unit>>()
    val rateOrderIdLiveData = MutableLiveData<String>()

    /**
     * The lambda calls loadOrder when it is invoked, so it uses the order id that is current at
     * that moment, not the one current at creation.
     */
    fun createReloadAction(): () -> Unit = {
        loadOrder()
    }

    fun loadPostpayInfo() {
        val orderId = orderIdLiveData.value
        if (orderId != null) {
            // The result of ordersRepository.repeatOrder for the current id goes to errorLiveData.
            postpayJob?.dispose()
            val subscription = SingleRequestSubscription(ordersRepository.repeatOrder(orderId) to errorLiveData)
            postpayJob = subscription
            subscription.trackDisposable()
        }
    }

    fun retryCancelSurvey() {
        val orderId = pendingOrderId
        val result = pendingSurveyResult
        // Does nothing until submitCancelSurvey has run once, because both pending values start
        // out null.
        if (orderId != null && result != null) {
            submitCancelSurvey(orderId, result)
        }
    }

    fun submitCancelSurvey(orderId: String, result: CancellationSurveyResult) {
        // The pair is stored before the request starts, so a failed submission can be retried with
        // the same input.
        pendingSurveyResult = result
        pendingOrderId = orderId
        cancelSurveyJob?.dispose()
        val subscription = SingleRequestSubscription(
            ordersRepository.submitCancellationSurvey(orderId, result) to surveyResultLiveData
        )
        cancelSurveyJob = subscription
        subscription.trackDisposable()
    }

    fun resetSurveyLoading() {
        // Posts an empty Event as a bare signal. Like every post method here it uses postValue,
        // which works from any thread but keeps only the latest value if several posts arrive
        // before the main thread dispatches.
        surveyLoadingLiveData.postValue(Event())
    }

    fun postCancellationSurvey(value: CancellationSurvey?) {
        surveyLiveData.postValue(Event(value))
    }

    fun postCancelSurvey(value: CancellationSurvey) {
        cancelSurveyLiveData.postValue(Event(value))
    }

    fun postProduct(value: OrderProduct) {
        productLiveData.postValue(Event(value))
    }

    fun postAction(value: OrderAction) {
        actionLiveData.postValue(Event(value))
    }

    fun startOrderCancellationTimer(expiresAt: Date) {
        // Cancelling the earlier timer first keeps a single loop writing remainingSeconds when a
        // new deadline arrives.
        cancellationTimerJob?.cancel()
        // Publishes the remaining time once a second until the deadline is reached.
        cancellationTimerJob = viewModelScope.launch {
            while (true) {
                // Each pass posts before the check, so the last value observers receive is the
                // non-positive one. For a deadline already past, one value is posted and the loop
                // ends without any delay. The loop runs in viewModelScope and stops when the view
                // model is cleared.
                val remaining = expiresAt.minutesUntil()
                mutableRemainingSeconds.postValue(remaining)
                if (remaining <= 0) break
                delay(1000)
            }
        }
    }

    fun postPaymentButton(value: PaymentButton) {
        paymentButtonLiveData.postValue(Event(value))
    }

    fun postComment(value: String) {
        commentLiveData.postValue(Event(value))
    }

    fun postPhone(value: String) {
        phoneLiveData.postValue(Event(value))
    }

    fun postPrepaymentVisible(value: Boolean) {
        prepaymentVisibleLiveData.postValue(Event(value))
    }

    fun postCancellationReason(value: String) {
        cancellationReasonLiveData.postValue(Event(value))
    }

    fun postOrder(value: Order) {
        orderLiveData.postValue(LoadState.success(value))
    }

    fun postPostpayInfo(value: OrderPostpayInfoWrapper) {
        postpayInfoLiveData.postValue(Event(value))
    }

    fun postProductId(product: OrderProduct) {
        productIdLiveData.postValue(Event(product.productId))
    }

    fun resetLoading() {
        loadingLiveData.postValue(Event())
    }

    fun setOrderId(orderId: String) {
        // setValue changes the id at once, so loadOrder on the next line reads the new id; this
        // also means setOrderId must be called on the main thread.
        orderIdLiveData.value = orderId
        loadOrder()
    }

    fun loadOrder() {
        val orderId = orderIdLiveData.value
        if (orderId != null) {
            // The previous load is cleared before the new task is built, so only the latest
            // getOrder result is tracked, and its LoadState goes to orderLiveData.
            orderLoadJob?.clearDisposable()
            val observable = ordersRepository.getOrder(orderId)
            val task = LifecycleSingleTask(observable to orderLiveData)
            orderLoadJob = task
            task.trackDisposable()
        }
    }

    fun loadOrderDetails() {
        val orderId = orderIdLiveData.value
        if (orderId != null) {
            orderDetailsJob?.dispose()
            // The result of ordersRepository.cancelOrder for the current id goes to
            // productsLiveData.
            val subscription = SingleRequestSubscription(ordersRepository.cancelOrder(orderId) to productsLiveData)
            orderDetailsJob = subscription
            subscription.trackDisposable()
        }
    }

    fun performOrderAction(action: OrderAction) {
        val orderId = orderIdLiveData.value
        if (orderId != null) {
            // doOnSuccess attaches the refresh check to the request itself, so it runs only when
            // the action succeeds.
            val request = ordersRepository.performOrderAction(orderId, action.id).doOnSuccess {
                handleReserveProlongation(action)
            }
            actionJob?.dispose()
            val subscription = SingleRequestSubscription(request to actionResultLiveData)
            actionJob = subscription
            subscription.trackDisposable()
        }
    }

    private fun handleReserveProlongation(action: OrderAction) {
        // Only this action id posts to refreshLiveData; every other action reports only through
        // actionResultLiveData.
        if (action.id == "reserve-prolongation") {
            refreshLiveData.postValue(Event())
        }
    }

    /**
     * Unlike the other loaders, this one takes the order id as a parameter instead of reading
     * orderIdLiveData, so it does not depend on setOrderId.
     */
    fun loadPayment(orderId: String) {
        paymentJob?.clearDisposable()
        val observable = ordersRepository.getOrderReceiptCode(orderId)
        val task = LifecycleSingleTask(observable to orderStatusLiveData)
        paymentJob = task
        task.trackDisposable()
    }

    fun postJuridicalPersonId() {
        // An Event is posted even when no user or juridical person is stored; it carries null in
        // that case.
        val preference = preferenceStorage.user?.juridicalPerson?.id
        juridicalPersonIdLiveData.postValue(Event(preference))
    }

    fun resetCancelDialog() {
        cancelDialogLiveData.postValue(Event())
    }
}
