/*
 * Packs a cards request and a dispatcher into a no-argument suspend function that passes both to
 * the cards handler when invoked.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher

internal class RequestSuspendLambda(
    private val handler: CardsActionHandler,
    private val request: CardsRequest,
    private val dispatcher: CoroutineDispatcher
) : suspend () -> Unit {

    override suspend fun invoke() {
        handler.runHandler(request, dispatcher)
    }

}
