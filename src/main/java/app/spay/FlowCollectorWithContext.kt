/*
 * Drains the flow into a new OnboardingViewModel built from the host and context, suspending until
 * collection ends.
 */
package app.spay

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal class FlowCollectorWithContext(
    private val flow: Flow<Any?>,
    private val source: OnboardingHost,
    private val context: Context,
) {
    suspend fun collect() {
        flow.collect(OnboardingViewModel(source, context))
    }
}
