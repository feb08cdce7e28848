/*
 * Carries an OTP-timeout description and phone; the phone is also passed to
 * ConfirmWrongCodeParams.
 */
package app.spay

data class CreateOtpTimeoutError(
    val description: ConfirmWrongCodeDescription,
    val phone: String
) : ConfirmWrongCodeParams(phone)
