/*
 * Stage holding an OTP request and its success action, printed under the PerformCreateOTPRequest
 * label.
 */
package app.spay

internal data class PerformCreateOtpAction(
    val request: CreateOtpSdkUseCaseParams,
    val actionOnSuccess: SuccessAction,
) : Stage() {

    override fun toString(): String =
        "PerformCreateOTPRequest(request=$request, actionOnSuccess=$actionOnSuccess)"
}
