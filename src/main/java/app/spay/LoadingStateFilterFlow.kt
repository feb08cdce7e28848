/*
 * Forwards each wrapper's stage to the target collector as a LoadingState. A stage of any other
 * type throws ClassCastException.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateFilterFlow(private val otpFlow: FlowCollector<LoadingState>) : FlowCollector<FlowWrapper> {
    override suspend fun emit(value: FlowWrapper) {
        otpFlow.emit(value.stage as LoadingState)
    }
}
