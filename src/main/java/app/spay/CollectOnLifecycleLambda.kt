/*
 * Runs CollectFlowSuspend over the flow for the phone-number fragment each time its lifecycle
 * reaches minState, and cancels it when the lifecycle drops below.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class CollectOnLifecycleLambda(
    private val owner: PhoneNumberFragment,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val collector: PhoneNumberFragment,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(minState, CollectFlowSuspend(flow, null, collector))
    }
}
