/*
 * Suspend block that calls repeatOnLifecycle on the owner. Each time the owner's lifecycle reaches
 * the given state, it runs a FlowCollectBlock built from the flow and collector, and cancels it
 * when the lifecycle drops below that state.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class RepeatOnLifecycleSuspendLambda(
    private val owner: CollectorFragment,
    private val state: Lifecycle.State,
    private val flow: StateFlow<*>,
    private val collector: CollectorFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state, FlowCollectBlock(flow, collector))
    }
}
