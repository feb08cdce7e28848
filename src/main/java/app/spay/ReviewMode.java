/*
 * Four modes, declared in this order, which ordinal() follows.
 */
package app.spay;

public enum ReviewMode {
    OTP_REVIEW_MODE,
    REVIEW_HINT_MODE,
    DENY_MODE,
    DENY_BLOCK_MODE;

}
