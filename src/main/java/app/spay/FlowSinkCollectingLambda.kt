/*
 * Suspend lambda that collects the callback flow, passing each value to a PlanListCollector built
 * from the fragment and the screen binding.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope

class FlowSinkCollectingLambda(
    private val flow: CallbackFlow<Any?>,
    private val sink: BnplFragment,
    private val callback: ScreenBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(PlanListCollector(sink, callback))
    }
}
