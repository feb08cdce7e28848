package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.otp.creationOneTimePasswordState

/**
 * BonusesActionHandler's request: asks the server for a one-time password for the payment (the create-OTP request that
 * EffectHandler builds when a card is picked) and reports the answer to the handler's EventChannel: the code sent to the
 * phone, a retry offer without connection, or the error.
 */
internal class BonusesActionBlock(
    private val handler: BonusesActionHandler,
    private val params: CreateOtpSdkUseCaseParams,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val effect = when (val answer = (handler.repository as OtpApiImpl).createOtp(params.createOtpSdkRequest)) {
            is ContentResponse.Success -> HandleCreateOtpSdkResultAction(
                creationOneTimePasswordState(answer.data!!.mobilePhone, 0, cardNumber = answer.data.cardNumber)
            )
            is ContentResponse.Failure -> if (answer.error is ErrorEntity.NoInternet) {
                ExceptionState(NoInternetConnectionError { InvokeSuspendWithScope(handler, params, scope)() })
            } else {
                CreateOtpErrorEvent2(answer.error)
            }
        }
        (handler.interactor as EffectHandler).handleEffect(effect)
    }
}
