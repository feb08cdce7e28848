package app.spay

class StateFlowCollectLambda(
    private val flow: kotlinx.coroutines.flow.u_2<Any?>,
    private val handler: PaymentBottomSheetFragment
) {

    suspend fun invoke() {
        val collector = StateHandlerCollector(handler)
        // Each value from flow reaches handler through StateHandlerCollector.
        flow.collect(collector)
    }
}
