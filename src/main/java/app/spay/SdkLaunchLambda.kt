/*
 * Starts sdkBlock with the context, listener and SdkConfig in a new coroutine on the given scope;
 * invoke returns without waiting for it.
 */
package app.spay

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import spay.sdk.SdkConfig

class SdkLaunchLambda(
    private val scope: CoroutineScope,
    private val context: Context,
    private val listener: (Any?) -> Any?,
    private val config: SdkConfig
) {

    fun invoke() {
        scope.launch {
            sdkBlock(context, listener, config)
        }
    }
}
