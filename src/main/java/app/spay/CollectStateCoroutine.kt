package app.spay

import kotlinx.coroutines.flow.u_2

/**
 * Suspends while collecting; every PaymentState goes to one StateCollector over view.
 */
suspend fun collectState(flow: u_2<PaymentState>, view: PayLayout) =
    flow.collect(StateCollector(view))
