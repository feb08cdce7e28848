/*
 * Suspending block that waits 2000 ms, then sends DelayElapsedAction to the screen's view model,
 * which must be a DelayedScreenViewModel.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedEventEmitter(
    val viewModel: DelayedScreen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)
        (viewModel.getViewModel() as DelayedScreenViewModel).onDelayedAction(DelayElapsedAction())
    }
}
