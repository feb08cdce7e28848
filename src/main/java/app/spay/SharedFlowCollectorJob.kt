/*
 * Feeds every flow value into a SpasiboStateEmitter built around the binding.
 */
package app.spay

import kotlinx.coroutines.flow.Flow

internal class SharedFlowCollectorJob(
    private val flow: Flow<Any?>,
    private val handler: ScreenBinding,
) {
    suspend fun collect() {
        flow.collect(SpasiboStateEmitter(handler))
    }
}
