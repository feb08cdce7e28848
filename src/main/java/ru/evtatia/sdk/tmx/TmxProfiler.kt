/*
 * Declares device profiling in blocking, callback and session-id forms; Factory.create supplies
 * the TmxProfilerImpl implementation.
 */
package ru.evtatia.sdk.tmx

import android.content.Context

interface TmxProfiler {
    fun profile(): Result

    fun profile(listener: (Result) -> Unit)

    /**
     * Returns nothing, so the outcome never reaches the caller.
     */
    fun profile(sessionId: String)

    sealed class Result {
        data class Success(val sessionId: String) : Result()
        data class Fail(val description: String) : Result()
    }

    companion object Factory {
        fun create(context: Context): TmxProfiler = TmxProfilerImpl(context)
    }
}
