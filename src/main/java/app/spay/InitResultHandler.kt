/*
 * Maps an SDK initialization result to a ready-check result for the callback. A config error
 * becomes NotReady carrying its message, and success runs the ready checker against the context.
 * Any other result leaves the callback uncalled.
 */
package app.spay

import android.content.Context
import spay.sdk.SdkReadyChecker
import spay.sdk.api.InitializationResult
import spay.sdk.api.SdkReadyCheckResult

internal class InitResultHandler(
    private val onResult: (SdkReadyCheckResult) -> Unit,
    private val readyChecker: SdkReadyChecker,
    private val context: Context
) : (InitializationResult) -> Unit {

    override fun invoke(result: InitializationResult) {
        when (result) {
            is InitializationResult.ConfigError -> {
                onResult.invoke(SdkReadyCheckResult.NotReady(result.message))
            }

            InitializationResult.Success -> {
                onResult.invoke(readyChecker.checkReady(context))
            }

            else -> Unit
        }
    }

}
