package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into [collector] each time [owner] reaches at least [minState].
 */
internal class LifecycleFlowCollectorJob(
    private val owner: JobHost,
    private val minState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val collector: JobHost,
) {
    /**
     * Suspends until the owner is destroyed. Collection is cancelled below minState and restarted
     * on each return to it.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) {
            JobCollector(flow, null, collector).invoke()
        }
    }
}
