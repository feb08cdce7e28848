/*
 * Runs ThreatMetrix device profiling through the TMXProfiling singleton, which the constructor
 * configures before any profile call. The callback form maps each status to a Result: TMX_OK gives
 * Success with the session id, TMX_NotYet restarts profiling with the same listener, and a null
 * result, a null status or any other status gives Fail. The blocking form wraps the callback form
 * around a one-slot queue. The session-id form only logs the outcome.
 */
package ru.evtatia.sdk.tmx

import android.content.Context
import android.util.Log

import com.threatmetrix.TrustDefender.TMXConfig
import com.threatmetrix.TrustDefender.TMXProfiling
import com.threatmetrix.TrustDefender.TMXProfilingConnections.TMXProfilingConnections
import com.threatmetrix.TrustDefender.TMXStatusCode

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

internal class TmxProfilerImpl(context: Context) : TmxProfiler {

    /**
     * Runs on every construction and uses the application context, so no activity is held, with a
     * 30-second timeout and location services off.
     */
    init {
        TMXProfiling.getInstance().init(
            TMXConfig().setOrgId("YOUR_ORG_ID")
                .setFPServer("fp.profiling.example")
                .setContext(context.applicationContext)
                .setProfilingConnections(TMXProfilingConnections())
                .setProfileTimeout(30, TimeUnit.SECONDS)
                .setRegisterForLocationServices(false)
        )
    }

    // Blocks until the asynchronous profiling delivers a result
    override fun profile(): TmxProfiler.Result = ArrayBlockingQueue<TmxProfiler.Result>(1)
        .also { queue -> profile { queue.offer(it) } }
        .take()

    override fun profile(listener: (TmxProfiler.Result) -> Unit) {
        TMXProfiling.getInstance().profile { result ->
            when (val status = result?.status) {
                // Covers both a missing result and a missing status, and the message says which.
                null -> listener(
                    TmxProfiler.Result.Fail(if (result == null) "Result is null" else "Result.status is null")
                )
                TMXStatusCode.TMX_OK -> listener(TmxProfiler.Result.Success(result.sessionID))
                // Profiling has not finished yet, so start it again
                TMXStatusCode.TMX_NotYet -> profile(listener)
                else -> listener(TmxProfiler.Result.Fail(status.toString()))
            }
            // Runs after the listener or the restarted profile call, once per callback, including
            // each NotYet retry.
            Log.d("TmxProfiler", "status: ${result?.status}")
        }
    }

    override fun profile(sessionId: String) {
        TMXProfiling.getInstance().profile(sessionId) { result ->
            Log.d(
                "TmxProfiler",
                result?.status?.toString() ?: if (result == null) "Result is null" else "Result.status is null"
            )
        }
    }
}
