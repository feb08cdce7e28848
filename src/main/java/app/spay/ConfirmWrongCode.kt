/*
 * Carries a wrong-code description and a phone number as ConfirmWrongCodeParams.
 */
package app.spay

data class ConfirmWrongCode(
    val description: ConfirmWrongCodeDescription,
    val phone: String
) : ConfirmWrongCodeParams()
