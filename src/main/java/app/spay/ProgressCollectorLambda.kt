package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [source] into a [ListEmitter] bound to [listener].
 */
class ProgressCollectorLambda(
    val source: Flow<Any?>,
    val listener: LifecycleHost
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns only when the source completes or the coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect(ListEmitter(listener))
    }
}
