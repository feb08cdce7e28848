/*
 * Passes the stored URI to the redirect activity's view model, but only when it begins with the
 * payment deep-link prefix, ignoring case.
 */
package app.spay

import android.net.Uri
import spay.sdk.RedirectActivity

internal class PaymentRedirectAction(
    val uri: Uri,
    val viewModel: AbstractState,
    val activity: RedirectActivity,
) : () -> Unit {

    override fun invoke() {
        val uriString = uri.toString()
        if (uriString.startsWith("spaysdk://payment", ignoreCase = true)) {
            activity.viewModel.handleUri(uri)
        }
    }
}
