package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into [collector] each time [owner] reaches at least [minState].
 */
internal class LifecycleRepeatCollector(
    private val owner: UserDataFragment,
    private val minState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val collector: UserDataFragment,
) {
    /**
     * Suspends until the owner is destroyed. Each time the owner drops below minState, collection
     * is cancelled, and it restarts from scratch when minState is reached again.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) {
            RepeatCollector(flow, null, collector).invoke()
        }
    }
}
