package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into [collector] each time [owner] reaches at least [minState].
 */
internal class LifecycleStateCollector2(
    private val owner: LifecycleHost,
    private val minState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val collector: LifecycleHost,
) {
    /**
     * Suspends until the owner is destroyed. Collection is cancelled below minState and restarts
     * on each return to it.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) {
            StateCollectorHelper(flow, null, collector).invoke()
        }
    }
}
