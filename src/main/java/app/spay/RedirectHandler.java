package app.spay;

import kotlin.coroutines.Continuation;

import spay.sdk.RedirectActivity;

/* Handles the result delivered to a RedirectActivity. */
public interface RedirectHandler {

    boolean canHandle(RedirectActivity activity);

    /**
     * Suspending call, so it may return COROUTINE_SUSPENDED instead of a result.
     */
    Object handleResult(RedirectActivity activity, PaymentAuthType type, Continuation continuation);
}
