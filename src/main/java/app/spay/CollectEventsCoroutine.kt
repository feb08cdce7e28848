/*
 * Collects checkout events, handing each to a TitleTextCollector built around handler.
 */
package app.spay

import kotlinx.coroutines.flow.Flow

suspend fun collectEvents(flow: Flow<CheckoutEvent>, handler: CounterStateHandler) =
    flow.collect(TitleTextCollector(handler))
