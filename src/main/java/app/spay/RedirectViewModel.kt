package app.spay

import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * RedirectActivity's view model, for the payment that SPaySdk.pay opened (SdkHolder.appComponent):
 * `actions` is the session's EventChannel; `redirects` tells the activity what to do next (at the
 * start: sign in through the bank's app); handleUri takes the bank app's answer.
 */
class RedirectViewModel : ViewModel() {
    private val dependencies: SdkDependencies =
        SdkHolder.appComponent ?: throw IllegalStateException("RedirectActivity is opened by SPaySdk.pay")

    val actions: EventChannel = dependencies.effectHandler

    val redirects = MutableStateFlow<Any?>(ConsumableEvent(RedirectFinishState))

    private var bankAnswer: CancellableContinuation<SidAuthResultModel>? = null

    /** Suspends until the bank's app answers (handleUri) after open() started it. */
    suspend fun awaitBankAnswer(open: () -> Unit): SidAuthResultModel =
        suspendCancellableCoroutine { answer ->
            bankAnswer = answer
            open()
        }

    /** The bank app's answer "spaysdk://payment?code=..&state=..&nonce=.." or "?error=..". */
    fun handleUri(uri: Uri) {
        val answer = bankAnswer ?: return
        bankAnswer = null
        val code = uri.getQueryParameter("code")
        val error = uri.getQueryParameter("error")
        answer.resume(
            SidAuthResultModel(
                isSuccess = error == null && !code.isNullOrEmpty(),
                state = uri.getQueryParameter("state"),
                nonce = uri.getQueryParameter("nonce"),
                authCode = code,
                errorDescription = uri.getQueryParameter("error_description"),
                errorCode = error,
            )
        )
    }
}
