package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.otp.confirmationOneTimePasswordState

/**
 * ConfirmOtpCodeUseCase's request: sends the code's hash to the server and reports the answer to the session's
 * EventChannel: the code confirmed, a wrong code or no tries left (the code screen's state), a retry offer without
 * connection, or the error.
 */
internal class ConfirmOtpCodeBlock(
    private val useCase: ConfirmOtpCodeUseCase,
    private val params: ConfirmOtpCodeUseCaseRequestParams,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val handler = useCase.eventChannel as EffectHandler
        handler.handleEffect(ResultChannel(PaymentLoading()))
        handler.handleAnswer(
            useCase.api.confirmOtp(params.confirmOtpRequest),
            { ProcessingJob(useCase, params, scope)() },
            { error ->
                val state = confirmationOneTimePasswordState(params.mobilePhone, (error as? ErrorEntity.ApiError)?.errorCode?.toIntOrNull() ?: 2)
                if (state is ConfirmWrongCode || state is ConfirmAttemptsExhausted) HandleConfirmOtpResult(state, params.timerTime) else ErrorResult(error)
            },
        ) { HandleConfirmOtpResult(confirmationOneTimePasswordState(params.mobilePhone, 0), params.timerTime) }
    }
}
