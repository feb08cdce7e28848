/*
 * Collects the flow into a PhoneNumberCollector that wraps the fragment, and suspends until the
 * flow completes.
 */
package app.spay

import kotlinx.coroutines.flow.Flow

class CollectFlowSuspend(
    val flow: Flow<Any?>,
    val handler: PhoneNumberFragment,
) {
    suspend operator fun invoke() {
        flow.collect(PhoneNumberCollector(handler))
    }
}
