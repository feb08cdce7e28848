package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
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
        (handler.interactor as EffectHandler).handleAnswer(
            (handler.repository as OtpApiImpl).createOtp(params.createOtpSdkRequest),
            { InvokeSuspendWithScope(handler, params, scope)() },
            ::CreateOtpErrorEvent2,
        ) { HandleCreateOtpSdkResultAction(creationOneTimePasswordState(it.mobilePhone, 0, cardNumber = it.cardNumber)) }
    }
}
