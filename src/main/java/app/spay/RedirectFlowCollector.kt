/*
 * Collects the flow into a ToastCollector bound to the redirect activity, suspending until the
 * flow ends.
 */
package app.spay

import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

class RedirectFlowCollector(
    private val flow: Flow<Any?>,
    private val activity: RedirectActivity,
) {
    suspend fun collect() {
        flow.collect(ToastCollector(activity))
    }
}
