/*
 * Shows one information page as HTML in a WebView and hands its links off to other apps.
 * onSetupLayout reads the page name and id from the navigation arguments and configures the
 * WebView. onSubscribeViewModel needs pageId to be set by then: it binds the ViewModel's page
 * state and loads the page only when no successful result is held yet. On success the page HTML
 * goes into the WebView. Tel, mailto and http(s) links, and links that ask for a new window, are
 * sent as intents to whichever app resolves them instead of opening in the WebView.
 */
package ru.cynetro.vseinstrumenti.ui.info

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentInfoPageBinding
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageViewModel
import ru.cynetro.vseinstrumenti.data.model.InformationPage

@AndroidEntryPoint
class InfoPageFragment : Hilt_InfoPageFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args: InfoPageFragmentArgs by navArgs()
    private val viewModel: InfoPageViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(InfoPageViewModel::class.java) }
    private val binding: FragmentInfoPageBinding
        get() = viewBinding as FragmentInfoPageBinding
    override val destinationId: Int? = null
    override val showBottomNavigationView: Boolean = true
    /**
     * Set in onSetupLayout, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageId: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentInfoPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        binding.toolbar.title = args.pageName

        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }

        pageId = args.pageId

        with(binding.webView) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // LOAD_NO_CACHE makes the WebView ignore its cache, so resources the page refers to
            // are fetched again from the network.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptEnabled = true
            // With multiple windows supported, a request to open a new window reaches
            // InfoPageChromeClient.onCreateWindow instead of replacing the current page.
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true

            webViewClient = InfoPageWebViewClient()
            webChromeClient = InfoPageChromeClient()
        }
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        viewModel.pageLiveData.observe(this) { state ->
            (state as LoadState<*>).bindStateViews(
                rootView = binding.stateView,
                onRetry = {
                    viewModel.reload()
                },
                connectivityManager = connectivityManager!!,
                errorMapper = errorParser,
                onState = {
                    if (it is LoadState.SuccessState<*>) {
                        // With a null base URL, relative links in the HTML have no page address to
                        // resolve against. The cast throws if the success data is not an
                        // InformationPage.
                        binding.webView.loadDataWithBaseURL(null, (it.data as InformationPage).html, "text/html", "utf-8", null)
                    }

                    if (it is LoadState.ErrorState<*>) analyticsManager.trackError()
                }
            )
        }

        // The ViewModel is kept while the view is recreated, so a page that is already loaded is
        // not fetched again.
        if (viewModel.pageLiveData.value !is LoadState.SuccessState<*>) {
            viewModel.loadPage(pageId)
        }
    }

    inner class InfoPageChromeClient : WebChromeClient() {

        // Links that ask for a new window are opened in an external app
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // The href of the focused node is requested into a message from the WebView's handler,
            // and its "url" entry is read back. The result is null when there is no view, handler
            // or url.
            val url = view?.handler?.obtainMessage().let { message ->
                view?.requestFocusNodeHref(message)
                message?.data?.run { getString("url") }
            }
            if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {
                val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The intent is started only when some activity resolves it, so with no matching
                // app the tap does nothing.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
            } else if (url != null && Uri.parse(url).scheme == null) {
                val withHttps = "https://" + url
                val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(withHttps))
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
            }
            // True is returned in every branch, including when no intent was started.
            return true
        }
    }

    inner class InfoPageWebViewClient : WebViewClient() {

        private val telPrefix = "tel:"
        private val mailtoPrefix = "mailto:"
        private val httpPrefix = "http"

        /**
         * This is the String overload that older API levels call. It checks the same prefixes in
         * the same order as the WebResourceRequest overload below.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url.isNullOrEmpty()) {
                return super.shouldOverrideUrlLoading(view, url)
            } else if (url.startsWith(telPrefix)) {
                // Example: "tel:+100" opens the dialer with that number filled in rather than
                // placing the call.
                val intent: Intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
                return true
            } else if (url.startsWith(mailtoPrefix)) {
                // ACTION_SENDTO with the mailto URI passes the address on to an email app.
                val intent: Intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
                return true
            } else if (url.startsWith(httpPrefix)) {
                // The "http" prefix matches both http: and https: links. Returning true stops the
                // WebView from loading the link itself, so it opens in an external app.
                val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
                return true
            } else return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The request URL is converted to a string and then checked the same way as in the
            // String overload.
            val url = request?.url.toString()
            if (url.isNullOrEmpty()) {
                return super.shouldOverrideUrlLoading(view, request)
            } else if (url.startsWith(telPrefix)) {
                val intent: Intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
                return true
            } else if (url.startsWith(mailtoPrefix)) {
                val intent: Intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
                return true
            } else if (url.startsWith(httpPrefix)) {
                val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
                return true
            } else return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
