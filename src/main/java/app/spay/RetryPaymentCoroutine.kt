/*
 * Resends the order while the retry count is below 3, incrementing the count before the send.
 * Starting from 0, this allows three sends; once the count reaches 3, a default pay result is
 * returned.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

suspend fun CoroutineScope.retryPayment(
    retryState: PaymentRetryState,
    paymentOrderRequest: PaymentOrderRequest,
    dispatcher: CoroutineDispatcher
): HandlePayResult =
    if (retryState.retryCount < 3) {
        retryState.retryCount++
        retryState.sendPaymentOrder(paymentOrderRequest, dispatcher)
        // Stays suspended until the surrounding scope is cancelled.
        awaitCancellation()
    } else {
        HandlePayResult(DefaultPayResult)
    }
