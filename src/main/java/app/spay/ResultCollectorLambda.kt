/*
 * Suspend block that collects the state flow, feeding each value to a ResultFlowEmitter wrapping
 * the collector. Collecting a StateFlow never completes on its own.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class ResultCollectorLambda(
    private val flow: StateFlow<*>,
    private val collector: ResultCollector
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(ResultFlowEmitter(collector))
    }
}
