package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

/**
 * Base for operators over one upstream flow; a channel is created only when buffering or a
 * different dispatcher requires one.
 */
public abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Fast path when channel creation is unnecessary
        when (capacity) {
            // Only OPTIONAL_CHANNEL may skip the channel; any explicit capacity always goes
            // through super.collect.
            Channel.OPTIONAL_CHANNEL -> {
                val collectContext = coroutineContext
                val newContext = collectContext.newCoroutineContext(context) // compute resulting collect context
                // Fast path #1 when nothing has changed at all -> just collect in upstream context
                if (newContext == collectContext)
                    return flowCollect(collector)
                // Fast path #2 when dispatcher had not changed -> we can handle upstream collect "inline"
                if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                    // Same dispatcher means no thread switch is needed, so upstream runs in
                    // newContext inside the calling coroutine.
                    return collectWithContextUndispatched(collector, newContext)
            }
        }
        // Reached for an explicit capacity or a changed dispatcher; values then pass through a
        // channel via collectTo.
        super.collect(collector)
    }

    // Collects upstream in newContext without dispatching, while values are emitted in the original context
    private suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ) {
        // Captures the caller's context before switching, so each emitted value reaches the
        // collector in that context, not in newContext.
        val originalContextCollector = collector.withUndispatchedContextCollector(coroutineContext)
        return withContextUndispatched(newContext, originalContextCollector) { flowCollect(it) }
    }

    // Slow path when channel creation is required
    protected override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    // Implementors of this operator implement this method.
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override fun toString(): String = "$flow -> ${super.toString()}"
}
