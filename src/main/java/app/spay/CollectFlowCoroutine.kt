/*
 * Suspends while collecting the flow, passing each value to a ScreenEventCollector built from the
 * handler, screen and context.
 */
package app.spay

import android.content.Context
import kotlinx.coroutines.flow.Flow

suspend fun <T> collectFlowCoroutine(
    flow: Flow<T>,
    eventHandler: PaymentEventHandler,
    screen: HostScreen,
    context: Context
) {
    flow.collect(ScreenEventCollector(eventHandler, screen, context))
}
