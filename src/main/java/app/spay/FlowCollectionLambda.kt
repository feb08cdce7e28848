package app.spay

class FlowCollectionLambda(
    val flow: kotlinx.coroutines.flow.k_2<Any?>,
    val handler: FlowHandler
) {
    /**
     * Suspends until flow completes, passing each value to handler.
     */
    suspend fun invokeSuspend() {
        flow.collect(HandlerCollector(handler))
    }
}
