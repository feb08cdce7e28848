package ru.cynetro.vseinstrumenti.extensions

import android.webkit.WebView

/**
 * Drops what the payment page left in the WebView: the running load, its history, cache and form
 * data.
 */
fun clearWebView(webView: WebView) {
    webView.stopLoading()
    webView.clearHistory()
    webView.clearCache(true)
    webView.clearFormData()
}
