/*
 * Each time the owner's lifecycle reaches minState, runs stateCollector on the StateFlow;
 * repeatOnLifecycle cancels it below that state and restarts it later.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RepeatOnLifecycleFlowLambda(
    private val owner: StateFlowScreen,
    private val minState: Lifecycle.State,
    private val flow: kotlinx.coroutines.flow.StateFlow<Any?>,
    private val collector: StateFlowScreen
) {

    suspend fun invoke() {
        owner.repeatOnLifecycle(minState) {
            stateCollector(flow, collector)
        }
    }
}
