package app.spay

/** RedirectActivity's next step: sign the user in on the web page at url, in the activity's webView. */
data class RedirectWebState(val url: String) : AbstractState()
