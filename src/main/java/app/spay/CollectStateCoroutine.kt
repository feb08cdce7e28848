/*
 * Collects payment states into a StateCollector that wraps the given PayLayout.
 */
package app.spay

import kotlinx.coroutines.flow.StateFlow

suspend fun collectState(flow: StateFlow<PaymentState>, view: PayLayout) =
    flow.collect(StateCollector(view))
