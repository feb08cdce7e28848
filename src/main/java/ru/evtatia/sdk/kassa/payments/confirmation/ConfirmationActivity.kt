package ru.evtatia.sdk.kassa.payments.confirmation

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayConfirmationFragment
import ru.evtatia.sdk.kassa.payments.ui.MainDialogFragment

/**
 * Confirms a payment made with a token of [ru.evtatia.sdk.kassa.payments.Checkout]: a SberPay
 * payment in the bank's app, a card payment on the bank's web page at its confirmation URL, done
 * when the page goes on to [RETURN_URL]. Leaving it first answers [Activity.RESULT_FIRST_USER].
 */
class ConfirmationActivity : FragmentActivity() {

    private val confirmationUrl: String get() = intent.getStringExtra(EXTRA_CONFIRMATION_URL).orEmpty()

    private var webView: WebView? = null

    internal val paymentMethodType: PaymentMethodType
        get() = IntentCompat.getSerializableExtra(intent, EXTRA_PAYMENT_METHOD_TYPE, PaymentMethodType::class.java)
            ?: PaymentMethodType.BANK_CARD

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (paymentMethodType == PaymentMethodType.SBERBANK) {
            // The app gives no shop id; the confirmation reads the payment by its own id.
            if (savedInstanceState == null) {
                MainDialogFragment.newInstance(SberPayConfirmationFragment::class.java, SberPayConfirmationFragment.arguments(confirmationUrl, ""))
                    .show(supportFragmentManager, MainDialogFragment.TAG)
            }
            return
        }
        val webView = WebView(this)
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onPageRequested(request.url.toString())
        }
        setContentView(webView)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finishWith(Activity.RESULT_FIRST_USER)
        })
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) webView.loadUrl(confirmationUrl)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    /** True when the page asked for is the return address, which ends the confirmation. */
    internal fun onPageRequested(url: String): Boolean {
        if (!url.startsWith(RETURN_URL)) return false
        finishWith(Activity.RESULT_OK)
        return true
    }

    internal fun finishWith(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    companion object {
        const val EXTRA_CONFIRMATION_URL = "ru.evtatia.sdk.kassa.payments.extra.CONFIRMATION_URL"
        const val EXTRA_PAYMENT_METHOD_TYPE = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE"

        /** Where the bank's page goes when the payment is confirmed. */
        const val RETURN_URL = "evtatia-checkout://confirmation/return"
    }
}
