/*
 * Loads all feature flags and passes them to the listener's onSuccess on the main dispatcher. Any
 * Exception from loading or from onSuccess is reported through onError, also on main. Reporting
 * happens outside the try, so a failure inside onError propagates to the caller.
 */
package ru.jalladex.sigma

import app.remoteconfig.SigmaManager
import sigma.SigmaListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadLambda(
    private val api: SigmaManager,
    private val store: SigmaListener
) {
    suspend fun invokeSuspend() {
        var exception: Exception? = null
        try {
            val state = api.getAllFeatureFlags()
            withContext(Dispatchers.Main.immediate) {
                StoreLambda(store, state).invokeSuspend()
            }
        } catch (e: Exception) {
            exception = e
        }

        exception?.let { ex ->
            withContext(Dispatchers.Main.immediate) {
                ErrorReportLambda(store, ex).invokeSuspend()
            }
        }
    }
}
