package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope

/**
 * Sends the payment order and its retries (StateMachineProvider builds one from the server calls,
 * the effect channel and the payment's features, which say whether a lost answer is retried).
 * A retry resends the order at most three times (retryPayment).
 */
class PaymentRetryState(
    val api: PaymentStateHolder,
    val actionHandler: EventChannel,
    val limits: PaymentContext,
) {
    var retryCount = 0

    suspend fun requestPaymentOrder(paymentOrder: PaymentOrderRequest, dispatcher: CoroutineDispatcher) =
        coroutineScope { paymentOrderCoroutine(this@PaymentRetryState, paymentOrder, dispatcher) }

    suspend fun sendPaymentOrder(paymentOrder: PaymentOrderRequest, dispatcher: CoroutineDispatcher) =
        requestPaymentOrder(paymentOrder, dispatcher)

    suspend fun retryPaymentOrder(paymentOrder: PaymentOrderRequest, dispatcher: CoroutineDispatcher): AbstractStub =
        coroutineScope { retryPayment(this@PaymentRetryState, paymentOrder, dispatcher) }
}
