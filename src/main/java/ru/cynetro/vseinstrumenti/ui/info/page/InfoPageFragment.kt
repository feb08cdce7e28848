/*
 * Fragment form of the information page screen: it reads the page id from its arguments, loads the
 * page through the view model, renders the returned HTML in a WebView and tracks errors. The base
 * class hook onSetupLayout reads the id and configures the WebView with the two inner clients.
 * onSubscribeViewModel attaches the observer and starts the load with that id, so onSetupLayout
 * has to run first. Taps and new-window requests for tel, mailto and http(s) links leave the
 * WebView for other apps through Intents, while any other scheme keeps the WebView's default
 * handling.
 */
package ru.cynetro.vseinstrumenti.ui.info.page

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
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import app.mvvm.LoadState
import app.ui.binding.WebContentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.model.InformationPage
import ru.cynetro.vseinstrumenti.extensions.bindStateViews

/**
 * Экран статических информационных страниц
 *
 */
@AndroidEntryPoint
class InfoPageFragment : Hilt_InfoPageFragment() {

    /**
     * Inflated in onCreateView, and each later hook reaches the WebView and the state container
     * through it.
     */
    private lateinit var binding: WebContentBinding

    override val destinationId: Int? = null

    /**
     * lateinit, set in onSetupLayout and read by onSubscribeViewModel when the load starts.
     */
    private lateinit var pageId: String

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so viewModelFactory is already injected when the view model is first needed.
     */
    private val viewModel: InfoPageViewModel by lazy {
        createViewModel(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        // The key is the same one that newInstance writes.
        pageId = arguments?.getString(EXTRA_PAGE_ID).toString()
        with(binding.webView){
            this.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
            // No cache is used, so each load of the page goes to the network.
            this.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            this.settings.javaScriptEnabled = true
            // These settings send window.open and new-window links to
            // FragmentNewWindowChromeClient.onCreateWindow instead of loading them in place.
            this.settings.setSupportMultipleWindows(true)
            this.settings.javaScriptCanOpenWindowsAutomatically = true
            this.webViewClient = FragmentLinkHandlingClient()
            this.webChromeClient = FragmentNewWindowChromeClient()
        }
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        viewModel.pageLiveData.observe(this, Observer {
            handleResource(this, it)
        })
        // Called after observe so the result reaches handleResource, and retryLoad repeats it
        // through reload.
        viewModel.loadPage(pageId)
    }

    private fun handleResource(fragment: InfoPageFragment, state: LoadState<*>){
        // The state container, a retry action and the error helpers go to bindStateViews, and the
        // trailing lambda passes states to handlePageState.
        state.bindStateViews(
            fragment.binding.frameContainer,
            { retryLoad(fragment) },
            fragment.connectivityManager!!,
            fragment.errorParser
        ) { handlePageState(fragment, it) }
    }

    private fun retryLoad(fragment: InfoPageFragment) {
        fragment.viewModel.reload()
    }

    private fun handlePageState(fragment: InfoPageFragment, state: LoadState<*>) {
        // Only success and error states act here. Success data must be an InformationPage, or the
        // cast throws.
        if (state is LoadState.SuccessState<*>) {
            val content = state.data as InformationPage
            // With a null base URL the page counts as about:blank, so relative links in the HTML
            // have nothing to resolve against.
            fragment.binding.webView.loadDataWithBaseURL(
                null,
                content.html,
                "text/html",
                "utf-8",
                null
            )
        } else if (state is LoadState.ErrorState<*>) {
            fragment.analyticsManager.trackError()
        }
    }

    private fun createViewModel(fragment: InfoPageFragment): InfoPageViewModel =
        fragment.let {
            // Keyed by this fragment, so repeated access returns the same view model and the
            // factory builds it only once.
            ViewModelProvider(it, it.viewModelFactory)
                .get(InfoPageViewModel::class.java)
        }


    companion object {

        const val EXTRA_PAGE_ID = "ru.cynetro.vseinstrumenti.extras.pageId"

        /**
         * The id is stored in the arguments, which survive the fragment being recreated, so
         * onSetupLayout can still read it.
         */
        fun newInstance(pageId: String): InfoPageFragment {
            return InfoPageFragment().apply {
                arguments = bundleOf(EXTRA_PAGE_ID to pageId)
            }
        }
    }

    inner class FragmentNewWindowChromeClient : WebChromeClient() {

        /**
         * The href of the focused node arrives in the message data under the key url. Every path
         * returns true and no new WebView is created.
         */
        override fun onCreateWindow(webView: WebView?, isDialog: Boolean, isUserGesture: Boolean, message: Message?): Boolean {
            val tempHandler = webView?.handler
            val tempMsg = if(webView == null || tempHandler == null) null else tempHandler.obtainMessage()
            webView?.requestFocusNodeHref(tempMsg)
            val link = tempMsg?.data?.getString("url")
            // Absolute http or https links open in an outside app if one resolves, and otherwise
            // nothing happens.
            if(link?.startsWith("http://") == true || link?.startsWith("https://") == true) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                // requireContext throws if the fragment is not attached when this callback runs.
                if(intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
                return true
            } else {
                if(link == null || Uri.parse(link).scheme != null) return true
                val httpsLink = "https://$link"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(httpsLink))
                if(intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
                return true
            }
        }
    }

    inner class FragmentLinkHandlingClient : WebViewClient() {

        private val telScheme = "tel:"
        private val mailtoScheme = "mailto:"
        private val httpScheme = "http"

        /**
         * Older platform versions call this overload, and it applies the same rules as the
         * request-based one below.
         */
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean{
            if(url.isNullOrEmpty()){
                return super.shouldOverrideUrlLoading(view, url)
            }
            // Each matched scheme returns true, so the WebView never loads it. The Intent starts
            // only if an app resolves it, and any other scheme keeps the default handling.
            return when{
                url.startsWith(telScheme) -> {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    if(intent.resolveActivity(requireContext().packageManager) != null){
                        startActivity(intent)
                    }
                    true
                }
                url.startsWith(mailtoScheme) -> {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    if(intent.resolveActivity(requireContext().packageManager) != null){
                        startActivity(intent)
                    }
                    true
                }
                url.startsWith(httpScheme) -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if(intent.resolveActivity(requireContext().packageManager) != null){
                        startActivity(intent)
                    }
                    true
                }
                else -> super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: ""
            // Empty URLs skip the when and take the default handling in the final else.
            if(url.isNotEmpty()) {
                return when {
                    url.startsWith(telScheme) -> {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        if (intent.resolveActivity(requireContext().packageManager) != null) {
                            startActivity(intent)
                        }
                        true
                    }
                    url.startsWith(mailtoScheme) -> {
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        if (intent.resolveActivity(requireContext().packageManager) != null) {
                            startActivity(intent)
                        }
                        true
                    }
                    url.startsWith(httpScheme) -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        if (intent.resolveActivity(requireContext().packageManager) != null) {
                            startActivity(intent)
                        }
                        true
                    }
                    else -> super.shouldOverrideUrlLoading(view, request)
                }
            }else return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
