/*
 * Runs one payment-order request: it sends a loading effect, calls createPaymentOrder, maps the
 * response to a single action and sends that action through the same handler. Failures are split
 * by error kind, and timeouts or unknown results are retried only while the retry limits allow it.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

suspend fun CoroutineScope.paymentOrderCoroutine(
    paymentRetry: PaymentRetryState,
    paymentOrder: PaymentOrderRequest,
    dispatcher: CoroutineDispatcher
) {
    (paymentRetry.actionHandler as EventChannel).handleEffect(ResultChannel(PaymentLoading()))
    // Throws ClassCastException if api is not an OtpApi; the same holds for actionHandler and
    // EventChannel.
    val response = (paymentRetry.api as OtpApi).createPaymentOrder(paymentOrder.body)
    val action: AbstractStub = when (response) {
        is ContentResponse.Failure -> {
            val error = response.error
            when (error) {
                is ErrorEntity.ApiError -> ExceptionState(PayResultErrorEvent(error))
                is ErrorEntity.BadRequest -> HandlePayResult(RequestError(error))
                // The retry is not run here; the error carries a lambda that retries only when
                // invoked.
                ErrorEntity.NoInternet -> ExceptionState(
                    NoInternetConnectionError(
                        caller = {
                            paymentRetry.retryPaymentOrder(paymentOrder, dispatcher)
                        }
                    )
                )
                ErrorEntity.UnknownApiResult,
                ErrorEntity.TimeOut -> {
                    if (!PaymentChecks.isAllowed(
                            paymentRetry.limits,
                            PaymentMethod.RETRIES,
                            null
                        )
                    ) {
                        HandlePayResult(DefaultPayResult)
                    } else {
                        // The retry's result becomes this branch's action, so it is sent like any
                        // other outcome.
                        withContext(dispatcher) {
                            paymentRetry.retryPaymentOrder(paymentOrder, dispatcher)
                        }
                    }
                }
                else -> ExceptionState(ErrorDescription("Системная или внутренняя ошибка"))
            }
        }
        is ContentResponse.Success -> HandlePayResult(PaySuccessState)
    }
    (paymentRetry.actionHandler as EventChannel).handleEffect(action)
}
