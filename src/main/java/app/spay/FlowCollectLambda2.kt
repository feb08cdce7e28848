package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Собирает поток и пробрасывает значения в StateCollectorAdapter поверх processor.
 */
internal class FlowCollectLambda2(
    val sourceFlow: Flow<Any>,
    val processor: StateCollector2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until sourceFlow completes. The scope argument is not used.
        sourceFlow.collect(StateCollectorAdapter(processor))
    }
}
