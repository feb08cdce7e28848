package spay.sdk

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.spay.ActivityCollector
import app.spay.BankAppAuthenticator
import app.spay.PaymentRedirectAction
import app.spay.RedirectFinishState
import app.spay.RedirectViewModel
import kotlinx.coroutines.launch

/**
 * The SDK's host activity (SPaySdk.pay opens it): it signs the user in through the bank's app
 * (RedirectFinishState -> AuthRedirectLambda), and the bank app's answer (deep link
 * "spaysdk://payment") comes back to it and goes to its view model (PaymentRedirectAction).
 */
class RedirectActivity : AppCompatActivity() {

    lateinit var viewModel: RedirectViewModel

    /** Opens the bank's app to sign the user in. */
    var bankAuthenticator = BankAppAuthenticator()

    /** The page of a web sign-in; none while the bank's app signs the user in. */
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[RedirectViewModel::class.java]
        lifecycleScope.launch { ActivityCollector(viewModel.redirects, this@RedirectActivity)() }
        handleRedirect(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRedirect(intent)
    }

    private fun handleRedirect(intent: Intent?) {
        val uri = intent?.data ?: return
        PaymentRedirectAction(uri, RedirectFinishState, this).invoke()
    }
}
