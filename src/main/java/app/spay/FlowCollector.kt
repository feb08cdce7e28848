package app.spay

import kotlinx.coroutines.flow.Flow

internal class FlowCollector(private val flow: Flow<Boolean>, private val delegate: CollectorDelegate) {

    /**
     * Suspends until the flow completes or the caller is cancelled.
     */
    suspend operator fun invoke() = flow.collect(LoaderVisibilityCollector(delegate))
}
