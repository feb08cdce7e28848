/*
 * Packs a binding-session request and a dispatcher into a no-argument suspend function that hands
 * both to the handler when invoked.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.BindingSessionIdRequestBody

class BindingSessionSuspendLambda(
    private val handler: BindingSessionActionHandler,
    private val requestBody: BindingSessionIdRequestBody,
    private val dispatcher: CoroutineDispatcher
) : suspend () -> Unit {

    override suspend fun invoke() {
        handler.runHandler(requestBody, dispatcher)
    }
}
