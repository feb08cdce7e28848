package app.spay

import spay.sdk.RedirectActivity

/** Opens the web sign-in page in the activity's webView. */
class RedirectWebAction(
    private val activity: RedirectActivity,
    private val state: RedirectWebState,
) : () -> Unit {
    override fun invoke() {
        activity.webView?.loadUrl(state.url)
    }
}
