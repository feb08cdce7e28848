/*
 * Runs a binding session-id request as a suspend block and reports each stage as an effect on
 * owner's event channel. It emits a loading state, checks that PAY_BINDING is allowed, loads the
 * repository from the config schema that matches the current stand, and then calls the binding
 * API. A denied check emits AccessDenied and returns before any network call. A no-internet
 * failure wraps a retry block built from the same owner, body and dispatcher.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.SessionIdResponseBody

class BindingSessionIdLambda(
    val owner: BindingSessionHandler,
    val requestBody: BindingSessionIdRequestBody,
    val channel: kotlinx.coroutines.CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.eventChannel.handleEffect(
            ResultChannel(LoadingState())
        )
        if (
            !allowed(
                owner.dispatcher,
                PaymentMethod.PAY_BINDING,
                null,
            )
        ) {
            owner.eventChannel.handleEffect(ErrorResult(ErrorEntity.AccessDenied))
            return
        }

        // A missing config throws SdkConfigNotLoaded after the loading state was already emitted,
        // so this path sends no error effect.
        val config = owner.sdkConfig.config ?: throw SdkConfigNotLoaded
        // If no schema matches the current stand, or the matching one has no getIpUrl, load
        // receives null.
        owner.repository.load(
            config.schemas.find { it?.stand == currentStand() }?.getIpUrl,
        )

        when (
            val response =
                owner.bindingApi.requestSessionId(requestBody)
        ) {
            is ContentResponse.Failure -> {
                val err =
                    if (response.error is ErrorEntity.NoInternet) ExceptionState(NoInternetConnectionError(BindingSessionIdRetryLambda(owner, requestBody, channel)))
                    else ErrorResult(response.error)

                owner.eventChannel.handleEffect(
                    err
                )
            }
            is ContentResponse.Success ->
                owner.eventChannel.handleEffect(BindingSuccess(response.data!! as SessionIdResponseBody))
        }
    }
}
