/*
 * Shows one information page inside a WebView: the page id and title arrive as Intent extras, the
 * view model loads the page, and the HTML from a successful result is rendered while errors are
 * tracked. onCreate must inflate the binding and read the extras before the toolbar, WebView and
 * subscription are set up, and the load is started last, after the WebView clients are installed.
 * Links the page opens are not followed inside the WebView. The two inner clients hand tel,
 * mailto, http(s) and new-window links to other apps through Intents, and leave other schemes to
 * the WebView's default handling.
 */
package ru.cynetro.vseinstrumenti.ui.info.page

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import app.mvvm.LoadState
import app.ui.binding.WebPageBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.model.InformationPage
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.bindStateViews

@AndroidEntryPoint
class InfoPageActivity : HiltInfoPageActivity() {

    /**
     * Set in onCreate, and every later method reaches the views through it, so none of them may
     * run before onCreate.
     */
    private lateinit var binding: WebPageBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Both are read from the extras written by createIntent, and a missing extra becomes an empty
     * string rather than null.
     */
    private lateinit var pageId: String
    private lateinit var pageName: String

    /**
     * Lazy so the view model is first built on its first use in subscribeViewModel, after
     * super.onCreate has injected viewModelFactory; using it earlier would read an uninitialized
     * lateinit.
     */
    private val viewModel: InfoPageViewModel by lazy {
        createViewModel(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(top = true, bottom = true)
        // The keys must match those in createIntent exactly, or the page is requested with an
        // empty id.
        pageId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.pageId") ?: ""
        pageName = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.pageName") ?: ""
        setupToolbar()
        setupWebView()
        subscribeViewModel()
    }

    private fun setupWebView() {
        with(binding.webView){
            this.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
            // No cache is used, so each load fetches from the network instead of reusing stored
            // responses.
            this.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            this.settings.javaScriptEnabled = true
            // With multiple-window support and automatic window opening, window.open and
            // new-window links go to ActivityNewWindowChromeClient.onCreateWindow instead of
            // loading in place.
            this.settings.setSupportMultipleWindows(true)
            this.settings.javaScriptCanOpenWindowsAutomatically = true
            this.webViewClient = ActivityLinkHandlingClient()
            this.webChromeClient = ActivityNewWindowChromeClient()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.title = pageName
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(this, it) }
    }

    private fun subscribeViewModel() {
        viewModel.pageLiveData.observe(this, Observer {
            handleResource(this, it)
        })
        // Called after observe so the result reaches handleResource; retryLoad repeats the request
        // through reload.
        viewModel.loadPage(pageId)
    }

    /**
     * bindStateViews gets the content frame, a retry action and the error helpers, and passes
     * states on to handlePageState through the trailing lambda.
     */
    private fun handleResource(activity: InfoPageActivity, state: LoadState<*>) {
        state.bindStateViews(
            activity.binding.contentFrame,
            { retryLoad(activity) },
            connectivityManager!!,
            errorParser
        ) { handlePageState(activity, it) }
    }

    private fun retryLoad(activity: InfoPageActivity) {
        activity.viewModel.reload()
    }

    private fun handlePageState(activity: InfoPageActivity, state: LoadState<*>) {
        // Only success and error states act here, and any other state leaves the WebView
        // unchanged. The data must be an InformationPage, or the cast throws.
        if (state is LoadState.SuccessState<*>) {
            val content = state.data as InformationPage
            // With a null base URL the HTML is treated as loaded from about:blank, so relative
            // links in it have no site to resolve against.
            activity.binding.webView.loadDataWithBaseURL(
                null,
                content.html,
                "text/html",
                "utf-8",
                null
            )
        } else if (state is LoadState.ErrorState<*>) {
            activity.analyticsManager.trackError()
        }
    }

    private fun createViewModel(activity: InfoPageActivity): InfoPageViewModel =
        activity.let {
            // The provider is keyed by this activity, so the same view model comes back across
            // configuration changes and the factory builds it only once.
            ViewModelProvider(it, it.viewModelFactory)
                .get(InfoPageViewModel::class.java)
        }

    private fun onNavigationClick(activity: InfoPageActivity, view: View) {
        // The toolbar's navigation icon behaves the same as the system back button.
        activity.onBackPressed()
    }

    companion object {
        /**
         * Writes the extras under the same keys that onCreate reads.
         */
        fun createIntent(context: Context, pageId: String, pageName: String) =
            Intent(
                context,
                InfoPageActivity::class.java
            ).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.pageId", pageId)
                putExtra("ru.cynetro.vseinstrumenti.extras.pageName", pageName)
            }
    }

    inner class ActivityNewWindowChromeClient : WebChromeClient() {

        /**
         * requestFocusNodeHref puts the href of the focused node into the message data under the
         * key url. Every branch returns true and no new WebView is created, so no window ever
         * opens inside the app.
         */
        override fun onCreateWindow(webView: WebView?, isDialog: Boolean, isUserGesture: Boolean, message: Message?): Boolean {
            val tempHandler = webView?.handler
            val tempMsg = if(webView == null || tempHandler == null) null else tempHandler.obtainMessage()
            webView?.requestFocusNodeHref(tempMsg)
            val link = tempMsg?.data?.getString("url")
            // An absolute http or https link opens in an outside app if one handles ACTION_VIEW;
            // otherwise the request does nothing.
            if(link?.startsWith("http://") == true || link?.startsWith("https://") == true) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                if(intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
                return true
            } else if (link == null || Uri.parse(link).scheme != null) {
                return true
            } else {
                val httpsLink = "https://$link"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(httpsLink))
                if(intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
                return true
            }
        }
    }

    inner class ActivityLinkHandlingClient : WebViewClient() {

        private val telScheme = "tel:"
        private val mailtoScheme = "mailto:"
        private val httpScheme = "http"

        /**
         * Older platform versions call this overload, and it mirrors the request-based one below
         * case by case.
         */
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean{
            // Null or empty URLs get the default handling, which lets the WebView load them
            // itself.
            if(url.isNullOrEmpty()){
                return super.shouldOverrideUrlLoading(view, url)
            }
            return when{
                // Returning true cancels the WebView's own navigation. The link goes to a dialer,
                // mail app or browser if resolveActivity finds one, and is otherwise ignored.
                url.startsWith(telScheme) -> {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    if(intent.resolveActivity(packageManager) != null){
                        startActivity(intent)
                    }
                    true
                }
                url.startsWith(mailtoScheme) -> {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    if(intent.resolveActivity(packageManager) != null){
                        startActivity(intent)
                    }
                    true
                }
                url.startsWith(httpScheme) -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if(intent.resolveActivity(packageManager) != null){
                        startActivity(intent)
                    }
                    true
                }
                else -> super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A missing request or URL becomes an empty string and falls back to the default
            // handling.
            val url = request?.url?.toString() ?: ""
            if(url.contentEquals("")){
                return super.shouldOverrideUrlLoading(view, request)
            }
            return when{
                url.startsWith(telScheme) -> {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    if(intent.resolveActivity(packageManager) != null){
                        startActivity(intent)
                    }
                    true
                }
                url.startsWith(mailtoScheme) -> {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    if(intent.resolveActivity(packageManager) != null){
                        startActivity(intent)
                    }
                    true
                }
                url.startsWith(httpScheme) -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if(intent.resolveActivity(packageManager) != null){
                        startActivity(intent)
                    }
                    true
                }
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
