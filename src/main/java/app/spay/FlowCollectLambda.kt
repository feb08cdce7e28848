/*
 * Collects the flow through a HandlerCollector wrapping the handler, suspending until the flow
 * completes.
 */
package app.spay

import kotlinx.coroutines.flow.Flow

class FlowCollectLambda(
    private val flow: Flow<Any?>,
    private val handler: ValueHandler
) {

    suspend fun invoke() {
        val collector = HandlerCollector(handler)
        flow.collect(collector)
    }
}
