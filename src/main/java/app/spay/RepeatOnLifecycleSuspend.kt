/*
 * Suspends in the fragment's repeatOnLifecycle, which starts RepeatBlock with the flow and
 * collectOwner each time the lifecycle reaches the given state and cancels it when the lifecycle
 * drops below that state.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleSuspend(
    val owner: UserDataFragment,
    val lifecycleState: Lifecycle.State,
    val flow: Flow<Any?>,
    val collectOwner: UserDataFragment,
) {
    suspend operator fun invoke() =
        owner.repeatOnLifecycle(lifecycleState, RepeatBlock(flow, null, collectOwner))
}
