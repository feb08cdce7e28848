/*
 * Carries a wrong-code confirmation result together with a timer value, as an AbstractStub
 * subtype.
 */
package app.spay

data class HandleConfirmOtpResult(
    val result: ConfirmWrongCodeParams,
    val timerTime: Long
) : AbstractStub()
