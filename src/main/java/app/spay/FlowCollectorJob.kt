/*
 * Collects the flow into an IntentEmitter for the fragment, suspending until the flow ends.
 */
package app.spay

import kotlinx.coroutines.flow.Flow

class FlowCollectorJob(
    private val flow: Flow<Any?>,
    private val collector: PayMethodsFragment
) {
    suspend fun collect() {
        flow.collect(IntentEmitter(collector))
    }
}
