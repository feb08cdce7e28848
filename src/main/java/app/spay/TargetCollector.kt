package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * The block that RepeatOnLifecycleCollector runs while the fraud review screen (PaymentFragment2) is started: it
 * collects the screen's flow for as long as the block runs.
 */
class TargetCollector(
    private val flow: Flow<Any?>,
    private val completion: Continuation<Unit>?,
    private val target: PaymentFragment2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect {}
    }
}
