/*
 * Runs FlowForwardingLambda on the screen while it is at least in the given lifecycle state, and
 * restarts it each time the screen re-enters that state.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun screenLaunchCollector(
    source: PaymentScreen,
    attemptCount: Lifecycle.State,
    flow: Flow<*>,
    queue: ScreenRenderer,
) {
    source.repeatOnLifecycle(attemptCount, FlowForwardingLambda(flow, null, queue))
}
