package app.spay

import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody

/**
 * What the card-binding use cases work with: the server calls (the PaymentStateHolder, an
 * OtpApiImpl) and the channel their effects go to (BindingRepositoryProvider builds it from both).
 */
class BindingRepository(
    val api: PaymentStateHolder,
    val eventChannel: EventChannel,
) {
    /** Asks the server to send a one-time password for binding the card (createBindingOtp); flag is the caller's and not sent. */
    internal suspend fun requestBindingOtp(body: CreateBindingOtpRequestBody, flag: Boolean) =
        (api as OtpApiImpl).createBindingOtp(body)

    /** Has the server check the one-time password of the binding (ConfirmBindingOtpLambda). */
    internal suspend fun confirmBindingOtp(body: ConfirmBindingOtpRequestBody) =
        (api as OtpApiImpl).confirmBindingOtp(body)
}
