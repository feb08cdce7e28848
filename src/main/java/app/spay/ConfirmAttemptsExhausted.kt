/*
 * Wrong-code parameter variant holding a description and a phone; unlike
 * CreateOtpOrderNotFoundError, it passes nothing to the parent constructor.
 */
package app.spay

data class ConfirmAttemptsExhausted(
    val description: ConfirmWrongCodeDescription,
    val phone: String
) : ConfirmWrongCodeParams()
