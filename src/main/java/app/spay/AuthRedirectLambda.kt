/*
 * After a 500 ms delay, asks the activity's bank authenticator for an initial-auth result and
 * sends the view model's action handler exactly one action.
 */
package app.spay

import kotlinx.coroutines.delay
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.response.ErrorEntity

class AuthRedirectLambda(
  private val activity: RedirectActivity,
) {
  suspend operator fun invoke() {
    delay(500L)
    val authResult = activity.bankAuthenticator.authenticate(activity, PaymentAuthType.INITIAL_AUTH)
    val actions = activity.viewModel.actions
    val action: AbstractStub
    // On success, the auth code from the bank starts SDK auth by the SBOL method; on failure, an
    // unknown request error is handled as the payment result.
    if (authResult.isSuccessful) {
      action = StartSdkAuthAction(authResult.authCode, SdkAuthRequestBody.AuthMethod.SBOL)
    } else {
      action = HandlePayResult(
        RequestError(ErrorEntity.Unknown)
      )
    }

    (actions as EffectHandler).handleEffect(action)
    // refused in the bank's app: no sheet opens, so the payment ends unpaid here
    if (!authResult.isSuccessful) activity.cancel()
  }
}
