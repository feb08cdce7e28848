/*
 * Requests a binding one-time password and reports to the view model's state store in order: first
 * a loading effect, then one result effect. On success the result is a creation state built from
 * the returned phone and card number, with 0 as the second argument. Failures other than
 * no-internet pass their error through.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.otp.creationOneTimePasswordState

suspend fun createBindingOtp(
    bindingOtpViewModel: BindingOtpViewModel,
    otpParams: BindingOtpRequestParams,
    dispatcher: CoroutineDispatcher
) {
    bindingOtpViewModel.stateStore.handleEffect(ResultChannel(PaymentLoading()))
    val content =
        bindingOtpViewModel.repository.requestBindingOtp(otpParams.body, otpParams.flag)
    val sdkAction =
        when (content) {
            is ContentResponse.Success -> {
                val data = content.data!!
                HandleCreateOtpSdkResultAction(creationOneTimePasswordState(data.mobilePhone, 0, cardNumber = data.cardNumber))
            }
            is ContentResponse.Failure ->
                if (content.error is ErrorEntity.NoInternet) {
                    // The error's retry action reruns this whole function with the same arguments,
                    // so the loading effect is sent again too.
                    ExceptionState(NoInternetConnectionError { createBindingOtp(bindingOtpViewModel, otpParams, dispatcher) })
                } else {
                    ErrorResult(content.error)
                }
        }
    bindingOtpViewModel.stateStore.handleEffect(sdkAction)
}
