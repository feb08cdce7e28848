package ru.cynetro.vseinstrumenti.ui.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import databinding.WebPageBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import okhttp3.OkHttpClient
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.webview.WebViewViewModel as AnalyticsViewModel
import webclient.ExternalAppWebViewClient

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    private lateinit var binding: WebPageBinding

    /**
     * Target page from the intent, or "" when the extra is missing; UrlParamClient also uses it as
     * the back URL when a link has no back_url parameter.
     */
    private var url = ""
    private var title: String? = null
    /**
     * Epoch millis of the previous back press. It starts at 0, so the first press can only show
     * the hint.
     */
    private var lastBackPressTime: Long = 0
    private var clientMod: ClientMod = ClientMod.DEFAULT
    /**
     * URL and guessed file name, held while the storage permission dialog is open and cleared when
     * the result arrives.
     */
    private var pendingDownload: Pair<String, String?>? = null

    @Inject
    lateinit var httpClient: OkHttpClient

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy because viewModelFactory is injected during super.onCreate; the first access is in
     * observeViewModel, which runs after it.
     */
    private val viewModel: AnalyticsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AnalyticsViewModel::class.java]
    }

    // Passes the tracked query parameter and its back URL on to handleRedirect
    inner class UrlParamClient : WebViewClient() {
        /**
         * A non-empty value of this parameter triggers handleRedirect. A URL with this parameter
         * set to abc and no back_url calls handleRedirect("abc", url).
         */
        private val paramName: String = "oirutpspca"
        private val backUrlName: String = "back_url"

        /**
         * Legacy string overload: it records a matching URL but returns the super result, so
         * loading goes on.
         */
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            url?.let {
                val urlUri = Uri.parse(it)
                val value = urlUri.getQueryParameter(paramName)
                val backUrl = urlUri.getQueryParameter(backUrlName) ?: this@WebViewActivity.url
                if (!value.isNullOrEmpty()) {
                    handleRedirect(value, backUrl)
                }
            }
            return super.shouldInterceptRequest(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true cancels the navigation, so the page carrying the parameter is never
            // loaded. false lets WebView load it as usual.
            request?.url?.let {
                val value = it.getQueryParameter(paramName)
                val backUrl = it.getQueryParameter(backUrlName) ?: this@WebViewActivity.url
                if (!value.isNullOrEmpty()) {
                    handleRedirect(value, backUrl)
                    return true
                } else {
                    return false
                }
            } ?: return false
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                val urlUri = Uri.parse(url)
                if (urlUri != null) {
                    val value = urlUri.getQueryParameter(paramName)
                    val backUrl = urlUri.getQueryParameter(backUrlName) ?: this@WebViewActivity.url
                    if (!value.isNullOrEmpty()) {
                        handleRedirect(value, backUrl)
                        return true
                    }
                }
            }
            return false
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // WebView calls this for every resource, including subresources, and off the main
            // thread, so handleRedirect can run from here as well as from
            // shouldOverrideUrlLoading.
            request?.url?.let {
                val value = it.getQueryParameter(paramName)
                val backUrl = it.getQueryParameter(backUrlName) ?: this@WebViewActivity.url
                if (!value.isNullOrEmpty()) {
                    handleRedirect(value, backUrl)
                }
            }
            // null lets WebView fetch the resource itself.
            return null
        }
    }

    /**
     * Saves the value, the back URL and the current time first, so they are stored even when
     * MemoryStorage has no last request to repeat. The repeat's outcome comes back through
     * getResultState into handleResultState.
     */
    fun handleRedirect(value: String, backUrl: String) {
        preferenceStorage.setRedirectParam(value)
        preferenceStorage.setRedirectBackUrl(backUrl)
        preferenceStorage.setRedirectTimestamp(System.currentTimeMillis())
        try {
            MemoryStorage.getLastRequest()?.let {
                viewModel.repeatRequest(value, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The mode travels as its ordinal, and parseIntent maps it back. The extra keys must match
         * those read there.
         */
        fun createIntent(context: Context, url: String, title: String?, clientMod: ClientMod = ClientMod.DEFAULT): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_URL", url)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE", title)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_CUSTOM_CLIENT", clientMod.ordinal)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the callback and setupWebView below, because both read clientMod.
        parseIntent(intent)
        binding = WebPageBinding.inflate(layoutInflater)

        onBackPressedDispatcher.addCallback(this) {
            // CAPTCHA mode never walks WebView history. Other modes go back through history, and
            // use the double-press exit only when history is empty.
            if (clientMod == ClientMod.CAPTCHA) {
                exitOnDoubleBack()
                return@addCallback
            }
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                exitOnDoubleBack()
            }
        }

        setContentView(binding.root)
        setupWebView()
        setupToolbar()
        observeViewModel()
    }

    private fun parseIntent(intent: Intent?) {
        url = intent?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_URL") ?: ""
        intent?.let {
            title = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE")
            // getOrNull turns an out-of-range ordinal into DEFAULT, for example 7. A missing extra
            // reads as DEFAULT's ordinal.
            clientMod = ClientMod.entries
                .getOrNull(it.getIntExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_CUSTOM_CLIENT", ClientMod.DEFAULT.ordinal))
                ?: ClientMod.DEFAULT
        }
    }

    private fun observeViewModel() {
        viewModel.getResultState().observe(this) { bindState(it) }
    }

    private fun bindState(state: LoadState<*>) {
        // bindStateViews gets retry and handleResultState as callbacks. The !! throws if
        // connectivityManager is null at this point.
        state.bindStateViews(
            binding.contentFrame,
            ::retry,
            connectivityManager!!,
            errorParser,
            onState = ::handleResultState
        )
    }

    private fun retry() {
        viewModel.retry()
    }

    private fun handleResultState(state: LoadState<*>) {
        // Only success ends the screen. Errors are just printed here.
        when (state) {
            is LoadState.Idle -> Unit
            is LoadState.Loading -> Unit
            is LoadState.ErrorState -> state.error.printStackTrace()
            is LoadState.SuccessState<*> -> {
                // Tells the caller that the repeated request succeeded.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // DOM storage and multiple windows are enabled only for CAPTCHA pages.
        val captcha = clientMod == ClientMod.CAPTCHA

        binding.root.setPaddings(top = true, bottom = true)

        binding.webView.apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.apply {
                // Every load goes to the network instead of the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                domStorageEnabled = captcha
                setSupportMultipleWindows(captcha)
                setLoadWithOverviewMode(true)
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = false
                allowContentAccess = false
                safeBrowsingEnabled = true
            }
            // The when has no else branch, so adding a ClientMod entry forces a client choice
            // here.
            webViewClient = when (clientMod) {
                ClientMod.CAPTCHA -> UrlParamClient()
                ClientMod.DEFAULT -> ExternalAppWebViewClient(::showAppNotFoundSnackbar)
                ClientMod.PAYMENT -> SchemeWebViewClient()
            }
            webChromeClient = WebChromeClient()
            setDownloadListener(::onDownloadRequest)
            try {
                // The try covers only posting. loadUrl itself runs later on the main thread,
                // outside it.
                loadUrlAsync(this@WebViewActivity.url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadUrlAsync(url: String) {
        // Posting defers the load until the WebView's queued work, such as layout after
        // setContentView, has run.
        binding.webView.post {
            loadUrlOnWebView(url)
        }
    }

    private fun loadUrlOnWebView(url: String) {
        binding.webView.loadUrl(url)
    }

    private fun onDownloadRequest(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // The permission check applies only below Android Q. From Q on, the download starts
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            pendingDownload = url to URLUtil.guessFileName(url, contentDisposition, mimetype)
            // Request code 1111 is matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1111
            )
        } else {
            val filename = URLUtil.guessFileName(
                url, contentDisposition, mimetype
            )
            startDownload(url, filename)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val pending = pendingDownload
        // The pending download is cleared whether or not permission is granted, so a denial drops
        // it.
        if (requestCode == 1111 && pending != null) {
            pendingDownload = null
            // An empty grantResults, as when the dialog is cancelled, counts as a denial.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                startDownload(pending.first, pending.second)
            }
        }
    }

    private fun startDownload(url: String, filename: String?) {
        // The safe cast turns a missing service into the failure snackbar instead of a crash.
        val manager = getSystemService(DOWNLOAD_SERVICE) as? DownloadManager
        val uri = Uri.parse(url)
        if (manager != null) {
            val request = DownloadManager.Request(uri).apply {
                // The title falls back to the URL's last path segment when filename is null. The
                // destination gets filename as passed.
                setTitle(filename ?: uri.lastPathSegment)
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    filename
                )
            }

            manager.enqueue(request)
        } else {
            showCustomSnackbar(binding.toolbar, getString(R.string.failed_to_download_pdf))
        }
    }

    private fun setupToolbar() {
        title?.let { binding.toolbar.title = it }

        // CAPTCHA hides the arrow and installs a no-op listener, so the double back press is the
        // only way out.
        if (clientMod == ClientMod.CAPTCHA) {
            binding.toolbar.navigationIcon = null
            binding.toolbar.setNavigationOnClickListener(::onNavigationClickNoop)
        } else {
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24)
            binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        }
    }

    private fun onNavigationClickNoop(v: View) {}

    private fun onNavigationClick(v: View) = finish()

    private fun showAppNotFoundSnackbar() =
        showCustomSnackbar(binding.toolbar, getString(R.string.no_app_for_link))

    // A second back press within two seconds closes the app
    private fun exitOnDoubleBack() {
        // Example: a press at 10000 stores 10000. A press at 11500 passes 12000 > 11500 and calls
        // finishAffinity, while a press at 12500 shows the hint again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finishAffinity()
        } else {
            showCustomSnackbar(binding.root, getString(R.string.press_back_twice_to_exit))
        }
        // Updated after either branch, so each press starts a new two-second window.
        lastBackPressTime = System.currentTimeMillis()
    }

    /**
     * Client for PAYMENT mode. http and https links stay in the WebView, and every other scheme is
     * handed to an external app.
     */
    inner class SchemeWebViewClient : WebViewClient() {
        private val intentScheme: String = "intent"
        private val httpsScheme: String = "https"
        private val httpScheme: String = "http"
        private val schemeParam: String = "scheme="

        // Opens intent:// and other non-http links in external apps
        private fun handleIntentUrl(url: String?): Boolean = url?.let {
            try {
                val uri = Uri.parse(it)
                when {
                    uri.scheme?.startsWith(intentScheme) == true -> {
                        val split = it.split("#")
                        val scheme = split.getOrNull(1)?.split(";")
                            ?.firstOrNull { field -> field.startsWith(schemeParam) }?.substringAfter(schemeParam)
                        // Without a scheme= field nothing is launched, but true is still returned,
                        // so the navigation is consumed.
                        if (scheme != null) {
                            val newUri = Uri.Builder()
                                .scheme(scheme)
                                .authority(uri.authority)
                                .apply {
                                    uri.pathSegments.forEach { appendPath(it) }
                                    // queryParameterNames has no duplicates, and getQueryParameter
                                    // returns the first value, so ?a=1&a=2 becomes ?a=1.
                                    uri.queryParameterNames.forEach {
                                        appendQueryParameter(it, uri.getQueryParameter(it))
                                    }
                                }
                                .build()
                            startActivity(Intent(Intent.ACTION_VIEW).apply { data = newUri })
                        }
                        true
                    }

                    // startsWith matches https and other http-prefixed schemes too. false leaves
                    // these for the WebView to load.
                    uri.scheme?.startsWith(httpScheme) == true || uri.scheme?.startsWith(httpsScheme) == true -> {
                        false
                    }

                    else -> {
                        // Remaining schemes, such as tel: or mailto:, go to whatever app handles
                        // ACTION_VIEW for them.
                        startActivity(Intent(Intent.ACTION_VIEW).apply { data = uri })
                        true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // With no app to open the link, the WebView steps back off the page that led here
                // and the navigation is consumed. Other errors return false, so default handling
                // continues.
                if (e is ActivityNotFoundException) {
                    showAppNotFoundSnackbar()
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    }
                    true
                } else {
                    showCustomSnackbar(
                        binding.toolbar,
                        getString(R.string.exception_occurred)
                    )
                    false
                }
            }
        } ?: false

        /**
         * Consumes the navigation when handleIntentUrl handled it. Otherwise the default
         * WebViewClient decision applies.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean = if (handleIntentUrl(request?.url.toString())) {
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }
}
