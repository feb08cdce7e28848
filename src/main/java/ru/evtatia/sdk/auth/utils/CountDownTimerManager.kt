package ru.evtatia.sdk.auth.utils

import android.os.CountDownTimer
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

/**
 * Counts down to a time, calling [onTick] with the milliseconds left each second and [onFinish] at
 * the end. One timer runs per target time: a manager built again for a time already counted down
 * (as a recomposition does) only hands the timer its new callbacks, and [cancelTimer] stops it.
 */
class CountDownTimerManager(private val onTick: (Long) -> Unit, private val onFinish: () -> Unit) {

    fun startTimerIfNeed(time: OffsetDateTime) = startTimerIfNeed(time.toInstant())

    fun startTimerIfNeed(time: LocalDateTime) = startTimerIfNeed(time.atZone(ZoneId.systemDefault()).toInstant())

    private fun startTimerIfNeed(target: Instant) {
        val left = target.toEpochMilli() - System.currentTimeMillis()
        synchronized(running) {
            running[target]?.let {
                it.manager = this
                return
            }
            if (left <= 0) return
            val timer = Timer(target, left, this)
            running[target] = timer
            timer.start()
        }
    }

    fun cancelTimer(time: OffsetDateTime) = cancelTimer(time.toInstant())

    fun cancelTimer(time: LocalDateTime) = cancelTimer(time.atZone(ZoneId.systemDefault()).toInstant())

    // Only while the timer still calls this manager: a newer manager's timer for the same time runs on.
    private fun cancelTimer(target: Instant) = synchronized(running) {
        if (running[target]?.manager === this) running.remove(target)?.cancel()
    }

    private class Timer(private val target: Instant, millis: Long, var manager: CountDownTimerManager) :
        CountDownTimer(millis, TICK_MS) {
        override fun onTick(millisUntilFinished: Long) = manager.onTick(millisUntilFinished)

        override fun onFinish() {
            synchronized(running) { running.remove(target) }
            manager.onFinish()
        }
    }

    private companion object {
        const val TICK_MS = 1000L
        val running = mutableMapOf<Instant, Timer>()
    }
}
