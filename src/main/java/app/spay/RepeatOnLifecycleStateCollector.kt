/*
 * Collects the state flow into the event collector while the host is at least in the minimum
 * lifecycle state, and stops below it.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RepeatOnLifecycleStateCollector(
    val lifecycleOwner: LifecycleHost,
    val minState: Lifecycle.State,
    val flow: kotlinx.coroutines.flow.StateFlow<Any?>,
    val collector: Event
) {
    suspend fun invokeSuspend() {
        lifecycleOwner.repeatOnLifecycle(minState, CollectorBlock(flow, null, collector))
    }
}
