/*
 * Collects the flow into a StateCollector2 through repeatOnLifecycle. Collection starts each time
 * the owner reaches the given state and is cancelled when the owner falls below that state.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleAction(
    private val owner: LifecycleHost,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val collector: StateCollector2
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState, FlowCollectLambda2(flow, null, collector))
    }
}
