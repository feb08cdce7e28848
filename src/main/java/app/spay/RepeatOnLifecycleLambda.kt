/*
 * While the owner's lifecycle is at least minState, runs emitCollector on the flow, cancelling it
 * below that state and restarting it when reached again.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleLambda(
    private val owner: FlowScreen,
    private val minState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val collector: FlowScreen
) {

    suspend fun invoke() {
        owner.repeatOnLifecycle(minState) {
            emitCollector(flow, collector)
        }
    }
}
