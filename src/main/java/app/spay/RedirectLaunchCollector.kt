/*
 * Each time the RedirectActivity reaches the given lifecycle state, this collects the flow through
 * RedirectFlowCollector. Collection is cancelled when the activity drops below that state.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

suspend fun redirectLaunchCollector(
    source: RedirectActivity,
    parentJob: Lifecycle.State,
    flow: Flow<*>,
    collector: RedirectActivity,
) {
    source.repeatOnLifecycle(parentJob) { RedirectFlowCollector(flow, collector).collect() }
}
