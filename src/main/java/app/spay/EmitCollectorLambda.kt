/*
 * Suspend block that collects the given flow, handing each emitted value to a TitleFlowEmitter
 * wrapping the collector.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class EmitCollectorLambda(
    private val flow: Flow<*>,
    private val collector: TitleFlowCollector
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(TitleFlowEmitter(collector))
    }

}
