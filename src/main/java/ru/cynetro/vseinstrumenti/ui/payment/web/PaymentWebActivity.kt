/*
 * Shows a payment page in a WebView and reports the outcome to the calling activity through its
 * result. onCreate reads a PaymentButton from the intent and loads the URL of its first WEB-type
 * payment. After that, PaymentWebViewClient intercepts each navigation, classifies it by host and
 * path, and reports it to PaymentWebViewModel. The view model answers through LiveData events:
 * success sets RESULT_OK, failure sets RESULT_FAIL, finishEvent closes without setting a result,
 * and paymentUrlEvent loads the next URL into the same WebView.
 */
package ru.cynetro.vseinstrumenti.ui.payment.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import ru.cynetro.vseinstrumenti.BuildConfig
import javax.inject.Inject
import okhttp3.Credentials
import ru.cynetro.vseinstrumenti.databinding.PaymentWebBinding
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.PaymentItem
import ru.cynetro.vseinstrumenti.extensions.clearWebView
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity

class PaymentWebActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: PaymentWebBinding

    /**
     * Stays null if the intent lacks the extra, and then the activity finishes.
     */
    private var paymentButton: PaymentButton? = null

    private val viewModel: PaymentWebViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PaymentWebViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let {
            paymentButton =
                it.getParcelableExtra<PaymentButton>(EXTRA_PAYMENT_BUTTON)
        }
        // finish() does not return early, so setup below still runs; with a null button the
        // WebView loads an empty string.
        if (paymentButton == null) {
            finish()
        }
        setupToolbar()
        setupWebView()
        observeEvents()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View) {
        viewModel.onBackClick()
    }

    private fun observeEvents() {
        // No setResult here, so the caller receives RESULT_CANCELED unless a result was set
        // earlier.
        viewModel.finishEvent.observe(this, Observer {
            it.handleIfNotHandled {
                finish()
            }
        })

        viewModel.successEvent.observe(this, Observer {
            it.handleIfNotHandled {
                // The result is set before finish so that it reaches the caller.
                setResult(Activity.RESULT_OK)
                clearWebView(binding.webViewPayment)
                finish()
            }
        })

        viewModel.failEvent.observe(this, Observer {
            it.handleIfNotHandled {
                setResult(RESULT_FAIL)
                clearWebView(binding.webViewPayment)
                finish()
            }
        })

        viewModel.paymentUrlEvent.observe(this, Observer { event ->
            event.handleIfNotHandled {
                // These headers apply only to this loadUrl call, and a null URL from the event
                // becomes an empty string.
                val headers = HashMap<String, String>()
                // Non-production builds sit behind basic auth
                if (!BuildConfig.BUILD_TYPE.equals("release") && ! BuildConfig.BUILD_TYPE.equals(
                        "staging"
                    )
                ) {
                    headers["Authorization"] = Credentials.basic("dev", "<dev-password>")
                }

                binding.webViewPayment.loadUrl(it ?: "", headers)
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with (binding.webViewPayment) {
            // With multiple windows unsupported, a script's window.open navigates this same
            // WebView rather than creating a new one.
            settings.javaScriptEnabled = true
            settings.setSupportMultipleWindows(false)
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true

            webViewClient = PaymentWebViewClient()
            webChromeClient = PaymentWebChromeClient()
            // Picks the first payment of type WEB. A null button, null payments or no WEB entry
            // all load an empty string.
            loadUrl(paymentButton?.payments?.firstOrNull { it.paymentType == PaymentItem.PaymentType.WEB }?.paymentUrl ?: "")
        }
    }

    /**
     * WebView history is stored in the activity state. onRestoreInstanceState runs after onCreate,
     * so the restored state replaces the initial load.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        binding.webViewPayment.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        binding.webViewPayment.restoreState(savedInstanceState)
    }

    companion object PaymentWebLauncher {
        private const val EXTRA_PAYMENT_BUTTON = "ru.cynetro.vseinstrumenti.extras.EXTRA_PAYMENT_BUTTON"
        /**
         * Public so callers can compare resultCode against it.
         */
        const val RESULT_FAIL = 9696

        fun createIntent(context: Context, button: PaymentButton?) =
            Intent(context, PaymentWebActivity::class.java).apply {
                putExtra(EXTRA_PAYMENT_BUTTON, button)
            }
    }

    /**
     * Sorts every navigation into onSuccessUrl, onErrorUrl or onUrlChanged by host and path, and
     * returns true each time.
     */
    inner class PaymentWebViewClient : WebViewClient() {
        private val paykeeperHost = "server.paykeeper.ru"
        private val shopHost = "pay.shop.example"
        private val successPath = "success"
        private val errorPath = "mobile-app-pay/error"
        private val failPath = "fail"

        /**
         * Credentials are supplied only for build types other than release and staging; otherwise
         * the handler is left unanswered.
         */
        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            if (!BuildConfig.BUILD_TYPE.equals("release") && ! BuildConfig.BUILD_TYPE.equals("staging")) {
                handler?.proceed("dev", "<dev-password>")
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            val url = uri.toString()
            val path = uri?.path ?: ""
            when {
                uri != null && isPaymentHost(uri) && path.contains(successPath) -> viewModel.onSuccessUrl()
                uri != null && isPaymentHost(uri) && (path.contains(errorPath) || path.contains(failPath)) -> viewModel.onErrorUrl()
                else -> viewModel.onUrlChanged(url)
            }
            return true
        }

        /**
         * Matches a listed host exactly or as a subdomain, ignoring case. For a listed host h,
         * both h and pay.h match, but xh and h.other do not. A URI with no host never matches.
         */
        private fun isPaymentHost(uri: Uri): Boolean {
            val host = uri.host ?: return false
            return listOf(shopHost, paykeeperHost).any {
                host.equals(it, ignoreCase = true) || host.endsWith(".$it", ignoreCase = true)
            }
        }

        /**
         * This String-based overload applies the same classification as the request-based one. A
         * null or empty URL skips classification and goes straight to onUrlChanged.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                val path = uri.path ?: ""
                when {
                    isPaymentHost(uri) && path.contains(successPath) -> viewModel.onSuccessUrl()
                    isPaymentHost(uri) && (path.contains(errorPath) || path.contains(failPath)) -> viewModel.onErrorUrl()
                    else -> viewModel.onUrlChanged(url)
                }
            } else {
                viewModel.onUrlChanged(url)
            }

            return true
        }
    }

    /**
     * Installed as the WebChromeClient in setupWebView without overriding any callbacks.
     */
    inner class PaymentWebChromeClient : WebChromeClient() {

    }
}
