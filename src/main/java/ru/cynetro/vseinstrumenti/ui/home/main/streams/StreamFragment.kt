/*
 * Hosts a stream web page inside a WebView and passes page events back into the app.
 * initOperations builds the WebView once, loads either the navigation argument URL or the URL
 * saved in state, and registers a script-facing object whose methods add products to the cart,
 * copy text or open a product screen. onSetupLayout attaches that WebView to the layout container
 * and onDestroyView detaches it, so one instance is reused across view recreation. Because
 * mWebView is lateinit, initOperations has to run before onSetupLayout, onResume or
 * onSaveInstanceState touch it. Cart additions go through the activity-scoped CartViewModel, whose
 * add state is observed to show a success or error snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.streams

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.databinding.FragmentStreamBinding
import ru.cynetro.vseinstrumenti.extensions.copyToClipboard
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs
import app.mvvm.LoadState

@AndroidEntryPoint
internal class StreamFragment : Hilt_StreamFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId: Int? = R.id.destination_id_2
    override val showBottomNavigationView = true
    override val fragmentScreenType = ScreenType.STREAM_VIEWER

    private lateinit var mWebView: WebView

    /**
     * Scoped to the activity, so cart state is shared with other screens of that activity; built
     * lazily because viewModelFactory is injected after construction.
     */
    private val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }

    private val args: StreamFragmentArgs by navArgs()

    internal val binding get() = viewBinding as FragmentStreamBinding

    /**
     * Makes the URL carry the webview parameter: kept as is if that text appears anywhere, joined
     * with & when a query exists, otherwise started with ?. For example a/s?id=5 becomes
     * a/s?id=5&webview and a/s becomes a/s?webview.
     */
    private fun getCorrectStreamUrl(url: String): String {
        return when {
            url.contains(WEBVIEW_QUERY_PARAM) -> url
            url.contains("?") -> "$url&$WEBVIEW_QUERY_PARAM"
            else -> "$url?$WEBVIEW_QUERY_PARAM"
        }
    }

    /**
     * The product card preference picks one of two product destinations; both receive the same
     * product id as their argument bundle.
     */
    private fun openProductFragment(productId: String) {
        if (preferenceStorage.isProductCardAbEnabled) {
            findNavController().navigateWithArgsSafely(
                R.id.stream_action_global_product_card_fragment,
                ProductCardFragmentArgs(productId = productId).toBundle()
            )
        } else {
            findNavController().navigateWithArgsSafely(
                R.id.stream_action_global_product_ab_fragment,
                ProductAbFragmentArgs(productId = productId).toBundle()
            )
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    /**
     * Anchored to the toolbar and lifted by 44 dp converted to pixels; the action opens the cart
     * with this screen's type.
     */
    internal fun showCartItemAddSnackbar() {
        requireContext().showSnackbarRes(
            view = binding.toolbar,
            resourceId = R.string.cart_snackbar_show_cart,
            actionText = R.string.cart_snackbar_title,
            onClick = {
                openCartScreen(fragmentScreenType)
            },
            iconRes = R.drawable.ic_shopping_cart_green,
            bottomMargin = HEIGHT_ABOVE_STREAM_BUTTON_IN_DP.dpToPx()
        )
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    @SuppressLint("SetJavaScriptEnabled")
    override fun initOperations(savedInstanceState: Bundle?) {
        // JavaScript and DOM storage are enabled for the page script and the bridge below, and new
        // windows may be opened automatically. A plain WebViewClient keeps link navigation inside
        // this WebView rather than handing it to an external browser.
        val webView = WebView(requireContext()).apply {
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
                loadWithOverviewMode = true
                javaScriptCanOpenWindowsAutomatically = true
            }
            webViewClient = WebViewClient()
        }

        webView.apply {
            // On a fresh start the navigation argument is loaded; after recreation the saved URL
            // is preferred, falling back to the argument when none was stored.
            if (savedInstanceState == null) {
                loadUrl(args.streamUrl)
            } else {
                loadUrl(savedInstanceState.getString(STREAM_URL) ?: args.streamUrl)
            }
            @Suppress("JavascriptInterface")
            addJavascriptInterface(
                object : Any() {

                    @JavascriptInterface
                    fun addToCart(id: String?) {
                        id?.takeIf { it.isNotEmpty() }?.let {
                            requireActivity().runOnUiThread {
                                // The second argument is passed as null; the outcome arrives
                                // through the add state observed in onSubscribeViewModel.
                                cartSharedViewModel.addProductById(it, null)
                            }
                        }
                    }

                    @JavascriptInterface
                    fun copyToClipboard(itemName: String?) {
                        itemName?.takeIf { it.isNotEmpty() }?.let {
                            requireContext().copyToClipboard(it)
                        }
                    }

                    @JavascriptInterface
                    @Suppress("UNUSED_PARAMETER")
                    fun eventOpenProductList(id: String?) {
                    }

                    @JavascriptInterface
                    fun openProductInApp(productId: String?) {
                        productId?.takeIf { it.isNotEmpty() }?.let {
                            requireActivity().runOnUiThread {
                                openProductFragment(it)
                            }
                        }
                    }
                },
                MOBILE_JS_API_NAMESPACE
            )
        }
        // Kept in a field so later lifecycle callbacks attach, resume and save this same instance.
        mWebView = webView
    }

    /**
     * The inflated binding is stored in viewBinding, which the binding getter casts back to
     * FragmentStreamBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentStreamBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onSubscribeViewModel() {
        with(cartSharedViewModel) {
            // Observed with the view lifecycle owner so snackbars stop once the view is destroyed;
            // success shows the cart snackbar, an error shows a message from its throwable with
            // the same 44 dp lift, and other states are ignored.
            getAddState().observe(
                viewLifecycleOwner,
                Observer {
                    it.let { state ->
                        when (state) {
                            is LoadState.SuccessState<*> -> {
                                showCartItemAddSnackbar()
                            }
                            is LoadState.ErrorState<*> -> {
                                showSnackbarFromThrowable(
                                    view = binding.root,
                                    error = state.error,
                                    bottomMarginInDp = HEIGHT_ABOVE_STREAM_BUTTON_IN_DP.dpToPx()
                                )
                            }
                            else -> Unit
                        }
                    }
                }
            )
        }
    }

    @Suppress("DEPRECATION")
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setupToolbar()

        // The WebView is created in code before the layout, so it is added to the container here
        // instead of being inflated.
        binding.container.addView(mWebView)
    }

    override fun onDestroyView() {
        // Detaching lets the same WebView join the next view's container, since a view that still
        // has a parent cannot be added to another.
        binding.container.removeView(mWebView)
        super.onDestroyView()
    }

    override fun onResume() {
        mWebView.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The WebView's navigation state goes into the same bundle as the URL stored under
        // STREAM_URL.
        mWebView.saveState(outState)
        val url = mWebView.url

        // the stored url always carries the webview query param, added only when it is missing
        outState.putString(STREAM_URL, getCorrectStreamUrl(url ?: ""))
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Name under which page script reaches the bridge object registered in initOperations.
         */
        private const val MOBILE_JS_API_NAMESPACE = "VseinstrumentiMobileApi"

        private const val STREAM_URL = "STREAM_URL"

        private const val WEBVIEW_QUERY_PARAM = "webview"

        /**
         * Lift applied to both snackbars, converted to pixels where used.
         */
        private const val HEIGHT_ABOVE_STREAM_BUTTON_IN_DP = 44
    }
}
