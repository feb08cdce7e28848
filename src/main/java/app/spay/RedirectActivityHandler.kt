/*
 * Reacts to each state sent to the redirect activity. A finish state launches the auth redirect
 * step in the activity's lifecycle scope. A web state installs a WebView client for that state,
 * logs, and runs the web action. Any other state is ignored, but the input must be an
 * AbstractState or the cast throws.
 */
package app.spay

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import spay.sdk.RedirectActivity

class RedirectActivityHandler(
    val activity: RedirectActivity
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val state = p1 as AbstractState
        if (state is RedirectFinishState) {
            activity.lifecycleScope.launch { AuthRedirectLambda(activity).invoke() }
            return
        }
        if (state is RedirectWebState) {
            // The client is set only when the activity has a WebView; the log and the action still
            // run without one.
            activity.webView?.let { it.webViewClient = RedirectWebViewClient(activity, state) }
            RedirectWebLogMessage(activity, state)
            RedirectWebAction(activity, state).invoke()
        }
    }
}
