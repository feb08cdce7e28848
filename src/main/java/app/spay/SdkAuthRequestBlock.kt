package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * GetSdkAuthUseCase's request: signs the session in at the server with the bank's code (the request body) and reports
 * the answer to the use case's EventChannel: the signed-in session, a retry offer without connection, or the error.
 */
internal class SdkAuthRequestBlock(
    private val useCase: GetSdkAuthUseCase,
    private val params: GetSdkAuthUseCaseRequestParams,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        (useCase.eventChannel as EffectHandler).handleAnswer(
            (useCase.stateHolder as OtpApiImpl).authorizeSdk(params.sdkAuthRequestBody),
            { useCase.runHandler(params, scope) },
            ::ErrorResult,
            ::SdkAuthResponseEvent,
        )
    }
}
