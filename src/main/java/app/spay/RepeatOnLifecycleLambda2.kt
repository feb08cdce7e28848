/*
 * Runs LifecycleCollectLambda over the flow each time the fragment's lifecycle reaches the given
 * state, cancelling it when the lifecycle drops below that state.
 */
package app.spay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun repeatOnLifecycle(
    fragment: BnplFragment,
    state: Lifecycle.State,
    flow: Flow<Any?>,
    binding: ScreenBinding,
    context: Context
) = fragment.repeatOnLifecycle(state, LifecycleCollectLambda(flow, null, binding, context))
