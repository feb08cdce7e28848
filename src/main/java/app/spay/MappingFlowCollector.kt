/*
 * A flow collector that passes only the stage of each FlowWrapper on to the downstream collector.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
    private val downstream: FlowCollector<Stage>
) : FlowCollector<FlowWrapper> {
    override suspend fun emit(value: FlowWrapper) {
        downstream.emit(value.stage)
    }
}
