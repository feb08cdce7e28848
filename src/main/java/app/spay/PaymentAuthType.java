/*
 * Kinds of authentication passed to RedirectHandler.handleResult.
 */
package app.spay;

public enum PaymentAuthType {
    INITIAL_AUTH,

    AUTH_FOR_FULL_EMISSION
}
