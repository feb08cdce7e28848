package app.spay

import kotlinx.coroutines.I_2

/**
 * Holds the request and dispatcher so the handler runs only when invoked.
 */
internal class RequestSuspendLambda(
    private val handler: CardsActionHandler,
    private val request: CardsRequest,
    private val dispatcher: I_2
) : suspend () -> Unit {

    override suspend fun invoke() {
        handler.runHandler(request, dispatcher)
    }

}
