package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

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
        val effect = when (val answer = (useCase.stateHolder as OtpApiImpl).authorizeSdk(params.sdkAuthRequestBody)) {
            is ContentResponse.Success -> SdkAuthResponseEvent(answer.data!!)
            is ContentResponse.Failure -> if (answer.error is ErrorEntity.NoInternet) {
                ExceptionState(NoInternetConnectionError { useCase.runHandler(params, scope) })
            } else {
                ErrorResult(answer.error)
            }
        }
        (useCase.eventChannel as EffectHandler).handleEffect(effect)
    }
}
