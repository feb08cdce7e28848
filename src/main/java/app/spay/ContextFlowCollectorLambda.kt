package app.spay

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects [source] into a [ContextCollector] bound to [listener] and [context].
 */
class ContextFlowCollectorLambda(
    val source: StateFlow<Any?>,
    val listener: Event,
    val context: Context
) : suspend (CoroutineScope) -> Unit {
    /**
     * A StateFlow never completes, so this suspends until the caller is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect(ContextCollector(listener, context))
    }
}
