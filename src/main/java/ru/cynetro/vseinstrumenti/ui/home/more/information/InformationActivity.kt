/*
 * Shows a web page in a WebView under a toolbar. The title, URL and light-theme flag arrive as
 * intent extras built by createIntent. onCreate inflates the layout and recolors the toolbar when
 * the flag is set. It then reads the URL, and only after that calls setupToolbar and
 * configureWebView, since the WebView loads the url field.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.information

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WebPageBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.setPaddings

@AndroidEntryPoint
class InformationActivity : Hilt_InformationActivity() {

    companion object {

        private const val EXTRA_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE"
        private const val EXTRA_URL = "ru.cynetro.vseinstrumenti.extras.EXTRA_URL"
        private const val EXTRA_LIGHT_THEME = "ru.cynetro.vseinstrumenti.extras.EXTRA_LIGHT_THEME"

        /**
         * A null title or url is stored as is, and a null url becomes an empty string in onCreate.
         * Leaving lightTheme at false keeps the layout's default toolbar colors.
         */
        fun createIntent(
            context: Context?,
            title: String?,
            url: String?,
            lightTheme: Boolean = false
        ): Intent = Intent(context, InformationActivity::class.java)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_LIGHT_THEME, lightTheme)
    }

    private lateinit var binding: WebPageBinding
    /**
     * Set in onCreate before configureWebView reads it for loadUrl.
     */
    private lateinit var url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.setPaddings(top = true, bottom = true)

        // In light mode the back arrow is swapped for a drawable resource that fits the white
        // toolbar.
        if (intent.getBooleanExtra(EXTRA_LIGHT_THEME, false)) {
            binding.toolbar.apply {
                setBackgroundColor(Color.WHITE)
                setTitleTextColor(Color.BLACK)
                navigationIcon = ResourcesCompat.getDrawable(this.resources, R.drawable.ic_arrow_back_24, null)
            }
        }

        intent?.let {
            // A missing URL extra becomes an empty string through orEmpty.
            url = it.getStringExtra(EXTRA_URL).orEmpty()
        }

        setupToolbar()
        configureWebView()
    }

    private fun configureWebView() = with(binding.webView) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // LOAD_NO_CACHE makes the page load from the network on each open instead of from the
        // WebView cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true

        // HTTP auth requests are declined
        webViewClient = object : WebViewClient() {
            override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
                // Cancelling the handler declines the credential request, so protected pages get
                // no login.
                handler?.cancel()
            }
        }
        loadUrl(this@InformationActivity.url)
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(intent.getStringExtra(EXTRA_TITLE))
        // The toolbar's navigation icon behaves like the system back action.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
