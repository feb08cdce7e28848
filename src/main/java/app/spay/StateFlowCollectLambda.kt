/*
 * Collects the StateFlow through a StateHandlerCollector around the fragment; a StateFlow never
 * completes, so invoke suspends until cancelled.
 */
package app.spay

internal class StateFlowCollectLambda(
    private val flow: kotlinx.coroutines.flow.StateFlow<Any?>,
    private val handler: PaymentBottomSheetFragment
) {

    suspend fun invoke() {
        val collector = StateHandlerCollector(handler)
        flow.collect(collector)
    }
}
