/*
 * Collects the flow and hands each value to a ResultForwarder wrapping the holder.
 */
package app.spay

import kotlinx.coroutines.flow.Flow

suspend fun flowCollectCoroutine(queue: Flow<Any?>, stack: ResultHolder) {
    queue.collect(ResultForwarder(stack))
}
