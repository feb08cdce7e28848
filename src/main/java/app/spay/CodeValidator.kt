/*
 * Validates an OTP code: a null code or one not exactly five characters long is rejected, while a
 * null input accepts it.
 */
package app.spay

class CodeValidator(
    val code: String?,
    val input: ConfirmWrongCodeDescription?
) {
    fun invokeSuspend(): Boolean {
        if (code?.length != 5) {
            return false
        }
        input?.let { amount ->
            return amount == Amount(ru.evtatia.sdk.kassa.payments.R.string.spay_otp_code_error, emptyList())
        }
        return true
    }
}
