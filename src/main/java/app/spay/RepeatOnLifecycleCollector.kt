/*
 * Collects the flow into the fragment target each time the lifecycle reaches the minimum state,
 * and stops collecting whenever it falls below it.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleCollector(
    val lifecycleOwner: PaymentFragment2,
    val minState: Lifecycle.State,
    val flow: Flow<Any?>,
    val target: PaymentFragment2
) {
    suspend fun invokeSuspend() {
        lifecycleOwner.repeatOnLifecycle(minState, TargetCollector(flow, null, target))
    }
}
