package app.spay

import spay.sdk.domain.model.response.ErrorEntity

/**
 * Error outcome for confirm OTP failure.
 */
data class HandleConfirmOtpError(val errorResponse: ErrorEntity) : AbstractStub()
