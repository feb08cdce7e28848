/*
 * Runs collectScreenFlow each time the owner reaches minActiveState. The collection is cancelled
 * when the owner drops below that state and restarts when it returns.
 */
package app.spay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> lifecycleFlowCollector(
    lifecycleOwner: SdkScreen,
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    screen: SdkScreen,
    context: Context
) {
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        collectScreenFlow(flow, screen, context)
    }
}
