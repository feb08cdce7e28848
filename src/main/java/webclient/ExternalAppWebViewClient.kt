package webclient

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView client of the plain web screen: http and https pages stay in the WebView, any other
 * link (tel:, mailto:, an app's own scheme) goes to the app that handles it; with no such app
 * [onAppNotFound] is called and the page stays.
 */
class ExternalAppWebViewClient(private val onAppNotFound: () -> Unit) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val scheme = uri.scheme?.lowercase()
        if (scheme == "http" || scheme == "https") return false
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            onAppNotFound()
        }
        return true
    }
}
