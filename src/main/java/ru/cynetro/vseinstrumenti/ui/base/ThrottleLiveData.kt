/*
 * MutableLiveData that drops values arriving within delayMs of the last accepted setValue, using a
 * coroutine delay launched in the given scope as the timer.
 */
package ru.cynetro.vseinstrumenti.ui.base

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottleLiveData<T>(private val scope: CoroutineScope, val delayMs: Long = 400) : MutableLiveData<T>() {

    // While this job has not completed, new values are dropped
    private var job: Job? = null

    override fun setValue(value: T) {
        if (job?.isCompleted == false) return

        super.setValue(value)
        // Opens the throttle window. With the default 400 ms, a value set 100 ms later is dropped.
        job = scope.launch { delay(delayMs) }
    }

    override fun postValue(value: T) {
        // Drops the posted value while a window opened by setValue is still running.
        if (job?.isCompleted == false) return

        super.postValue(value)
    }
}
