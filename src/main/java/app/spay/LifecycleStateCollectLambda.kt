/*
 * Suspend lambda that calls repeatOnLifecycle on the owner. A LifecycleFlowCollectBlock over the
 * flow runs each time minState is reached and is cancelled when the lifecycle drops below it.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LifecycleStateCollectLambda(
    private val owner: LifecycleHost,
    private val minState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val collectorDelegate: CollectorDelegate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(minState, LifecycleFlowCollectBlock(flow, collectorDelegate))
    }
}
