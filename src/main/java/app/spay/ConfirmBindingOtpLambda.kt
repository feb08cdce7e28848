/*
 * Runs one confirmation of a binding OTP. It posts a loading state first, sends the request body
 * through the binding repository, and turns the response into one action for the same state store.
 * When the network is lost, the error state offers a retry that runs ConfirmBindingOtpRetryLambda
 * with the same owner, input and dispatcher.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.otp.confirmationOneTimePasswordState

class ConfirmBindingOtpLambda(
  private val owner: BindingOtpViewModel,
  private val input: ConfirmBindingOtpParams,
  private val scope: CoroutineDispatcher,
) {
  suspend operator fun invoke() {
    (owner.stateStore as EffectHandler).handleEffect(ResultChannel(PaymentLoading()))
    val response = (owner.repository as BindingRepository).confirmBindingOtp(input.requestBody)
    val action: AbstractStub = when (response) {
      is ContentResponse.Failure -> {
        if (response.error is ErrorEntity.NoInternet) {
          ExceptionState(
            NoInternetConnectionError { ConfirmBindingOtpRetryLambda(owner, input, scope)() }
          )
        } else {
          // Falls back to code 2 when the error carries no numeric API code
          val code = (response.error as? ErrorEntity.ApiError)?.errorCode?.toIntOrNull() ?: 2
          // Maps the state key and numeric code to an OTP state. For example, an ApiError with
          // errorCode "abc" is mapped with code 2.
          val state = confirmationOneTimePasswordState(input.stateKey, code)
          // Only wrong-code and attempts-exhausted states reach the OTP result handler. Any other
          // state from a failure is reported as a generic error carrying the original error
          // entity.
          if (state !is ConfirmWrongCode && state !is ConfirmAttemptsExhausted) {
            ErrorResult(response.error)
          } else {
            HandleConfirmOtpResult(state, input.payload)
          }
        }
      }
      is ContentResponse.Success -> HandleConfirmOtpResult(
        confirmationOneTimePasswordState(input.stateKey, 0), input.payload
      )
    }

    (owner.stateStore as EffectHandler).handleEffect(action)
  }
}
