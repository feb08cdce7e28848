/*
 * Collects the flow through an adapter that wraps the given collector.
 */
package app.spay

import kotlinx.coroutines.flow.Flow

class FlowForwardingLambda(
    val flow: Flow<Any?>,
    val collector: StateCollector
) {
    suspend fun invokeSuspend() {
        flow.collect(CollectorAdapter(collector))
    }
}
