package app.spay

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.StateFlow

internal class LifecycleCollectContinuation(
    private val lifecycle: LifecycleHost,
    private val minState: Lifecycle.State,
    private val trampolineRunnable: StateFlow<*>,
    private val scheduler: Scheduler,
    private val schedulerPeriodicDirect: LifecycleHost,
    private val taskWrapper: Context
) {

    /**
     * Block starts each time the lifecycle reaches minState and is cancelled below it; suspends
     * until destroyed.
     */
    suspend operator fun invoke() = lifecycle.repeatOnLifecycle(minState) {
        GenericFactory(
            trampolineRunnable,
            scheduler,
            schedulerPeriodicDirect,
            taskWrapper
        )()
    }
}
