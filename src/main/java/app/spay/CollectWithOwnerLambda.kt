/*
 * Collects the flow through a StateFlowCollector bound to the agreement fragment. Collection
 * restarts whenever the lifecycle returns to minState and stops whenever it falls below.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class CollectWithOwnerLambda(
    private val owner: AgreementFragment,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val handler: AgreementFragment,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(
            minState,
            StateFlowCollector(flow, null, handler)
        )
    }
}
