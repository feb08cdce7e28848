/*
 * Biometric prompt callback that turns the prompt's outcomes into one AuthResult for a suspended
 * coroutine. Each outcome also sends one analytics event through the view model. An error resumes
 * the coroutine with a failure carrying the error text. Plain failures are counted on the view
 * model, and the coroutine is resumed with a failure only once the count reaches three. A success
 * marks the view model's state as authenticated and resumes with a positive result.
 */
package app.spay;

import androidx.biometric.BiometricPrompt;

import kotlinx.coroutines.CancellableContinuation;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final CancellableContinuation continuation;
    public final BiometricViewModel viewModel;

    public BiometricAuthCallback(CancellableContinuation continuation, BiometricViewModel viewModel) {
        this.continuation = continuation;
        this.viewModel = viewModel;
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        super.onAuthenticationError(i, charSequence);
        // The message reads, for example, "Authentication error: Cancelled" when the prompt
        // supplies the text Cancelled.
        String message = "Authentication error: " + charSequence;
        CancellableContinuation continuation = this.continuation;
        AuthResult result = new AuthResult(message, false, 1);
        // Only an active continuation is resumed. A later callback, after an earlier one has
        // already resumed it, therefore does not try to resume it a second time.
        if (continuation.isActive()) {
            continuation.B(result, null);
        }
        // The failure event is sent even when the continuation was already resumed or cancelled.
        this.viewModel.analytics.send(
                new AnalyticsEvent(EventType.LC_FAIL_BIO_AUTH, Screen.PAY_VIEW, Category.LC, null, null, null, null, 120)
        );
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        BiometricViewModel viewModel = this.viewModel;
        // The counter lives on the view model, so it carries across prompts that share it:
        // attempts one and two only log, and attempt three resumes with a failure.
        viewModel.failedAttempts++;
        // Uses greater than or equal, so a fourth or later failure also tries to resume. The
        // isActive check then skips it if the third already did.
        if (viewModel.failedAttempts >= 3) {
            CancellableContinuation continuation = this.continuation;
            AuthResult result = new AuthResult("Authentication failed", false, 1);
            if (continuation.isActive()) {
                continuation.B(result, null);
            }
        }
        this.viewModel.analytics.send(
                new AnalyticsEvent(EventType.LC_FAIL_BIO_AUTH, Screen.PAY_VIEW, Category.LC, null, null, null, null, 120)
        );
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
        ((BiometricState) this.viewModel.state).authenticated = true;
        CancellableContinuation continuation = this.continuation;
        // The state flag is set before the coroutine is resumed, so code that runs after the
        // resume already sees authenticated as true.
        AuthResult result = new AuthResult(null, true, 3);
        if (continuation.isActive()) {
            continuation.B(result, null);
        }
        this.viewModel.analytics.send(
                new AnalyticsEvent(EventType.LC_GOOD_BIO_AUTH, Screen.PAY_VIEW, Category.LC, null, null, null, null, 120)
        );
    }
}
