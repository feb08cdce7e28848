/*
 * Waits up to 20 seconds (20000 ms) for AwaitConfigBlock. If the time runs out or the block yields
 * null, it throws ConnectionTimeoutError; otherwise it sends ConnectionRestoredEvent through the
 * view model's event channel.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class ConnectionTimeoutLambda(
    val appConfig: AppConfig,
    val viewModel: ConnectionErrorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withTimeoutOrNull(20000L, AwaitConfigBlock(appConfig)) ?: throw ConnectionTimeoutError
        (viewModel.eventChannel as EffectHandler).handleEffect(ConnectionRestoredEvent)
    }
}
