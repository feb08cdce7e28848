package app.spay

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

/**
 * Reports a server answer of the SDK to the session's EffectHandler (BonusesActionBlock, SdkAuthRequestBlock): the call's
 * success effect, a retry offer without connection (retry repeats the call), or the call's error effect.
 */
internal fun <T> EffectHandler.handleAnswer(
    answer: ContentResponse<T>,
    retry: suspend () -> Any?,
    error: (ErrorEntity) -> AbstractStub,
    success: (T) -> AbstractStub,
) = handleEffect(
    when (answer) {
        is ContentResponse.Success -> success(answer.data!!)
        is ContentResponse.Failure ->
            if (answer.error is ErrorEntity.NoInternet) ExceptionState(NoInternetConnectionError(retry)) else error(answer.error)
    }
)
