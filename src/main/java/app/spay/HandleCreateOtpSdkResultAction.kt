/*
 * Action wrapping a wrong-code OTP result with a fixed timer of 45000; equality depends only on
 * the result.
 */
package app.spay

class HandleCreateOtpSdkResultAction(
  @JvmField val result: ConfirmWrongCodeParams,
) : AbstractStub() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is HandleCreateOtpSdkResultAction) {
            return false
        } else if (!(result == other.result)) {
            return false
        } else {
            return true
        }
    }

    /**
     * The timer term is constant, so equal results always give equal hashes.
     */
    override fun hashCode(): Int = result.hashCode() * 31 + 45000L.hashCode()

    override fun toString(): String = "HandleCreateOtpSdkResult(result=$result, timerTime=45000)"
}
