/*
 * Collects the flow into an ItemCollector2 for the fragment until the flow completes or is
 * cancelled.
 */
package app.spay

import kotlinx.coroutines.flow.Flow

class StateFlowCollector(
    private val flow: Flow<Any?>,
    private val owner: AgreementFragment
) {
    suspend fun collect() {
        flow.collect(ItemCollector2(owner))
    }
}
