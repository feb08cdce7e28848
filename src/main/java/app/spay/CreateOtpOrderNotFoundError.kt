/*
 * Wrong-code parameter variant that also forwards its phone to the ConfirmWrongCodeParams
 * constructor.
 */
package app.spay

data class CreateOtpOrderNotFoundError(
    val description: ConfirmWrongCodeDescription,
    val phone: String
) : ConfirmWrongCodeParams(phone = phone)
