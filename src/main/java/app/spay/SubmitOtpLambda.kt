/*
 * Submits a binding OTP and reports progress and outcome as effects on the repository's event
 * channel, sending loading first and the result after.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

suspend fun submitOtp(repository: BindingRepository, requestBody: PayBindingOtpRequestBody, dispatcher: CoroutineDispatcher) {
    (repository.eventChannel as EventChannel).handleEffect(ResultChannel(PaymentLoading()))
    val result = (repository.api as OtpApiImpl).submitBindingOtp(requestBody)
    val msg = when (result) {
        is ContentResponse.Failure -> {
            // Only a missing connection gets a retry, which reuses the same repository, request
            // body and dispatcher; other errors are passed through as ErrorResult.
            if (result.error is ErrorEntity.NoInternet) {
                ExceptionState(
                    NoInternetConnectionError(
                        RetryOtpLambda(
                            repository,
                            requestBody,
                            dispatcher,
                        )
                    )
                )
            } else ErrorResult(result.error)
        }
        is ContentResponse.Success -> HandlePayResult(PaySuccessState)
    }
    (repository.eventChannel as EventChannel).handleEffect(msg)
}
