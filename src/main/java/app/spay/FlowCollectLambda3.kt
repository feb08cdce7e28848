/*
 * Suspend lambda that collects the flow, passing each value to a CheckBoxStateCollector that wraps
 * the handler.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollectLambda3(
    private val flow: Flow<Any?>,
    private val handler: StateCollector2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(CheckBoxStateCollector(handler))
    }
}
