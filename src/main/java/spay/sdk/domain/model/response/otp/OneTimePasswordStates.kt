package spay.sdk.domain.model.response.otp

import app.spay.Amount
import app.spay.ConfirmAttemptsExhausted
import app.spay.ConfirmCodeSent
import app.spay.ConfirmFailed
import app.spay.ConfirmWrongCode
import app.spay.ConfirmWrongCodeParams
import app.spay.PhoneConfirmSuccess
import ru.evtatia.sdk.kassa.payments.R

/** The state of a one-time password just created for phone: code 0 = sent (to the card's phone); any other code failed. */
fun creationOneTimePasswordState(phone: String, code: Int, cardNumber: String? = null): ConfirmWrongCodeParams =
    if (code == 0) ConfirmCodeSent(phone, cardNumber) else ConfirmFailed

/**
 * The state of a one-time password after the server checked it, from the server's code: 0 = right,
 * 1 = wrong code (tries left), 3 = no tries left; any other code failed.
 */
fun confirmationOneTimePasswordState(phone: String, code: Int): ConfirmWrongCodeParams = when (code) {
    0 -> PhoneConfirmSuccess(phone)
    1 -> ConfirmWrongCode(Amount(R.string.spay_otp_code_error, emptyList()), phone)
    3 -> ConfirmAttemptsExhausted(Amount(R.string.spay_otp_attempts_exhausted, emptyList()), phone)
    else -> ConfirmFailed
}
