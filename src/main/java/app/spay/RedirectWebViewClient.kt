package app.spay

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import spay.sdk.RedirectActivity

/** The web sign-in page hands its answer to the SDK the way the bank's app does ("spaysdk://payment"). */
class RedirectWebViewClient(
    private val activity: RedirectActivity,
    private val state: RedirectWebState,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri: Uri = request.url
        if (!uri.toString().startsWith("spaysdk://payment", ignoreCase = true)) return false
        PaymentRedirectAction(uri, state, activity).invoke()
        return true
    }
}
