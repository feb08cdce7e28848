/*
 * Suspend block that collects flow into observer through FlowCollectBlock each time owner's
 * lifecycle reaches minState, and stops collecting when the lifecycle falls below it.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleStateCollector(
    val owner: StateObserver,
    val minState: Lifecycle.State,
    val flow: kotlinx.coroutines.flow.StateFlow,
    val observer: StateObserver,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(minState, FlowCollectBlock(flow, observer))
    }
}
