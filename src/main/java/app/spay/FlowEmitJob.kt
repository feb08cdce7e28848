/*
 * Collects the flow into a StringTextSink for the target, suspending until the flow ends or is
 * cancelled.
 */
package app.spay

import kotlinx.coroutines.flow.Flow

class FlowEmitJob(
    private val flow: Flow<Any?>,
    private val collector: FlowCollectorTarget
) {
    suspend fun collect() {
        flow.collect(StringTextSink(collector))
    }
}
