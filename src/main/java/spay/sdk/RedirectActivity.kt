package spay.sdk

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.spay.ActivityCollector
import app.spay.BankAppAuthenticator
import app.spay.ErrorResult
import app.spay.PaymentRedirectAction
import app.spay.RedirectFinishState
import app.spay.GetSdkAuthUseCaseRequestParams
import app.spay.InitialStage
import app.spay.PaymentBottomSheetFragment
import app.spay.PaymentCallbackHolder
import app.spay.RedirectViewModel
import app.spay.SdkAuthStarted
import app.spay.SdkAuthSuccess
import app.spay.SdkDependencies
import app.spay.SdkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.response.ContentResponse

/**
 * The SDK's host activity (SPaySdk.pay opens it): it signs the user in through the bank's app
 * (RedirectFinishState -> AuthRedirectLambda), and the bank app's answer (deep link
 * "spaysdk://payment") comes back to it and goes to its view model (PaymentRedirectAction). With the bank's code
 * (stage SdkAuthStarted) it opens the order's session at the server and signs it in (the SDK's sign-in use case);
 * once signed in (SdkAuthSuccess) it shows the payment sheet, PaymentBottomSheetFragment.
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
        val dependencies = SdkHolder.appComponent
        // a screen restored after the system destroyed it goes on from the stage its sign-in reached: one restored before the
        // sign-in ended (the bank's answer was awaited by the destroyed screen) asks the bank's app again
        if (savedInstanceState == null || dependencies?.stateHolder?.state?.value?.stage === InitialStage.INSTANCE)
            lifecycleScope.launch { ActivityCollector(viewModel.redirects, this@RedirectActivity)() }
        // Back before the sheet shows (the sheet takes its own Back) ends the payment unpaid
        onBackPressedDispatcher.addCallback(this) { cancel() }
        if (dependencies != null) lifecycleScope.launch {
            dependencies.stateHolder.state.collect { state ->
                when (val stage = state.stage) {
                    is SdkAuthStarted -> launch(Dispatchers.IO) { signIn(dependencies, stage) }
                    is SdkAuthSuccess -> showSheet()
                    else -> Unit
                }
            }
        }
        handleRedirect(intent)
    }

    /** Opens the order's session at the server and signs it in with the bank's code; the answer sets the next stage. */
    private suspend fun signIn(dependencies: SdkDependencies, started: SdkAuthStarted) {
        val merchant = dependencies.session.merchantData ?: return
        val amount = intent.getStringExtra(SPaySdk.EXTRA_AMOUNT)?.toLongOrNull() ?: 0L
        val answer = dependencies.otpApi.getSessionStatus(SessionIdRequestBody(merchant.merchantLogin, merchant.orderId, amount, "RUB"))
        if (answer is ContentResponse.Failure) {
            // a refused session (unknown merchant, bad sum): the error stage, the merchant is told nothing was paid, and the SDK's screen closes
            dependencies.effectHandler.handleEffect(ErrorResult(answer.error))
            withContext(Dispatchers.Main) { cancel() }
            return
        }
        val session = (answer as ContentResponse.Success).data!!
        dependencies.session.sessionResponse = ContentResponse.Success(session)
        dependencies.sdkAuthUseCase.runHandler(GetSdkAuthUseCaseRequestParams(merchant.authorization, SdkAuthRequestBody(
            "spaysdk://payment", session.sessionId, null, started.authorization?.authCode, merchant.orderId,
            merchant.merchantLogin, merchant.appPackage, (started.merchantMetaData ?: SdkAuthRequestBody.AuthMethod.SBOL).value)), Dispatchers.IO)
    }

    /** Shows the payment sheet once, and none on a closing screen (its close would tell the merchant Cancel again). */
    private fun showSheet() {
        if (!isFinishing && supportFragmentManager.findFragmentByTag(SHEET_TAG) == null) {
            PaymentBottomSheetFragment().show(supportFragmentManager, SHEET_TAG)
        }
    }

    /** Ends the payment unpaid before its sheet opens (the sheet's close does it after): the merchant is told nothing was paid, and the SDK's screen closes; a closing screen tells nothing more. */
    fun cancel() {
        if (isFinishing) return
        val session = SdkHolder.appComponent?.session
        PaymentCallbackHolder.callback?.invoke(PaymentResult.Cancel(session?.merchantData?.orderId, session?.cancelMessage?.value ?: ""))
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRedirect(intent)
    }

    private fun handleRedirect(intent: Intent?) {
        val uri = intent?.data ?: return
        PaymentRedirectAction(uri, RedirectFinishState, this).invoke()
    }

    companion object {
        const val SHEET_TAG = "PaymentBottomSheetFragment"
    }
}
