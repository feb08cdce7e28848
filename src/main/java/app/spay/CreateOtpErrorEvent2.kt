/*
 * Event carrying an OTP creation error; toString prints it as HandleCreateOtpSdkError.
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

data class CreateOtpErrorEvent2(val error: ErrorEntity) : AbstractStub() {
    override fun toString(): String = "HandleCreateOtpSdkError(errorResponse=$error)"
}
