/*
 * Suspend lambda that collects the flow, passing each value to a FlowCollectorSink that wraps the
 * handler.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollectingLambda(
    private val flow: Flow<Any?>,
    private val handler: CollectHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(FlowCollectorSink(handler))
    }
}
