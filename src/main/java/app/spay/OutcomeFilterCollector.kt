/*
 * Passes on only wrappers whose stage is LoadingState; all others are dropped.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector

class OutcomeFilterCollector(
    val upstream: FlowCollector<FlowWrapper>
) : FlowCollector<FlowWrapper> {

    override suspend fun emit(value: FlowWrapper) {
        if (value.stage is LoadingState) {
            upstream.emit(value)
        }
    }
}
