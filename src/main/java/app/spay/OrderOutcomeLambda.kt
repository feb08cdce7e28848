/*
 * Wraps each incoming stage in an OrderScreenOutcome with both other fields null and emits that
 * single value into the given collector.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import spay.sdk.domain.model.OrderScreenOutcome

internal class OrderOutcomeLambda : suspend (FlowCollector<OrderScreenOutcome>, Stage) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OrderScreenOutcome>, state: Stage) {
        flowOf(
            OrderScreenOutcome(state, null, null)
        ).let { collector.emitAll(it) }
    }
}
