/*
 * Collects the state flow until cancelled, passing values to the handler.
 */
package app.spay

class FlowCollectionLambda(
    val flow: kotlinx.coroutines.flow.MutableStateFlow<Any?>,
    val handler: FlowHandler
) {
    suspend fun invokeSuspend() {
        flow.collect(HandlerCollector(handler))
    }
}
