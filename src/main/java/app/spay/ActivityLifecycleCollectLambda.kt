/*
 * Adapts lifecycle-bound collection into a suspend lambda: invoking it calls repeatOnLifecycle on
 * the activity, which reruns a PriceBlockBinding block over the flow each time minState is
 * reached.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

class ActivityLifecycleCollectLambda(
    private val activity: RedirectActivity,
    private val minState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val targetActivity: RedirectActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(minState, PriceBlockBinding(flow, targetActivity))
    }
}
