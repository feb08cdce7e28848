package app.spay

import android.content.Intent
import android.net.Uri
import spay.sdk.RedirectActivity
import java.util.UUID

/**
 * RedirectActivity's bankAuthenticator: signs the user in through the bank's app, an outside program
 * (stubs/bankapp stands in for it). It opens "spaybank://sdk-auth" with a fresh state and nonce and
 * the address of its answer, "spaysdk://payment", which comes back to RedirectActivity. An answer
 * with another state, an error or no code, or no bank app at all, is no sign-in.
 */
class BankAppAuthenticator : RedirectHandler {

    override fun canHandle(activity: RedirectActivity): Boolean =
        bankIntent("", "", "", PaymentAuthType.INITIAL_AUTH).resolveActivity(activity.packageManager) != null

    override suspend fun handleResult(activity: RedirectActivity, type: PaymentAuthType): Any? =
        authenticate(activity, type)

    suspend fun authenticate(activity: RedirectActivity, type: PaymentAuthType): BankAuthResult {
        if (!canHandle(activity)) {
            return BankAuthResult(false, SidAuthResultModel(isSuccess = false, errorCode = "bank_app_not_installed"))
        }
        val state = UUID.randomUUID().toString()
        val nonce = UUID.randomUUID().toString()
        val answer = activity.viewModel.awaitBankAnswer {
            activity.startActivity(bankIntent(state, nonce, activity.packageName, type))
        }
        return BankAuthResult(answer.isSuccess == true && answer.state == state, answer)
    }

    private fun bankIntent(state: String, nonce: String, client: String, type: PaymentAuthType): Intent =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("spaybank://sdk-auth").buildUpon()
                .appendQueryParameter("state", state)
                .appendQueryParameter("nonce", nonce)
                .appendQueryParameter("client", client)
                .appendQueryParameter("scope", type.name)
                .appendQueryParameter("redirect_uri", "spaysdk://payment")
                .build(),
        )
}
