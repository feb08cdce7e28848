/*
 * Shows a web page with a toolbar. createIntent packs a URL and an optional title into extras.
 * onCreate reads them back, loads the URL into a WebView with JavaScript and pop-up windows
 * enabled, and then sets the toolbar title and back navigation.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import ru.cynetro.vseinstrumenti.databinding.WebViewBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity

class WebViewActivity : BaseActivity() {

    private lateinit var binding: WebViewBinding
    private lateinit var url: String
    private var pageTitle: String? = null

    companion object {
        fun createIntent(context: Context, url: String, title: String?) =
            Intent(context, WebViewActivity::class.java).apply {
                // These extra keys must match the ones read in onCreate; if either side is
                // renamed, the value is silently lost.
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_URL", url)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE", title)
            }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            loadUrl(url)
        }
    }

    private fun setupToolbar() = with(binding) {
        // Without a title extra, the toolbar keeps whatever title it already has.
        pageTitle?.let { toolbar.title = it }
        toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let {
            // A missing URL extra falls back to an empty string, so the lateinit url is assigned
            // before initWebView reads it.
            url = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_URL") ?: ""
            pageTitle = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE")
        }
        // The binding and url must be set before this call, because initWebView uses both.
        initWebView()
        setupToolbar()
    }
}
