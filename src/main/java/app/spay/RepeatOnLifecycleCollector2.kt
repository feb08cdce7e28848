/*
 * Collects the flow through repeatOnLifecycle on the agreement fragment. Collection restarts each
 * time the owner reaches the given state and stops when the owner falls below that state.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleCollector2(
    private val owner: AgreementFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val collector: AgreementFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState, LifecycleCollectorJob(flow, null, collector))
    }
}
