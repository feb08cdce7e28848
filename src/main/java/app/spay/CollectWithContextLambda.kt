/*
 * Runs CollectFlowWithContext over the flow, handing it the screen binding and a Context, each
 * time the BnplFragment lifecycle reaches minState. It is cancelled when the lifecycle falls
 * below, and the call suspends until the lifecycle is destroyed.
 */
package app.spay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class CollectWithContextLambda(
    private val owner: BnplFragment,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val handler: ScreenBinding,
    private val context: Context,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(
            minState,
            CollectFlowWithContext(flow, null, handler, context)
        )
    }
}
