package app.spay

import spay.sdk.data.dto.response.SPayErrorDto
import spay.sdk.domain.model.response.ErrorEntity

/** Turns the error body of the SDK's server into an ErrorEntity. */
internal object ErrorDtoMapper {
    /** The server's own codes; the rest of its errors keep their code for the caller to read. */
    const val DOUBLE_OTP_CALL = "DOUBLE_OTP_CALL"
    const val ACCESS_DENIED = "ACCESS_DENIED"

    @JvmStatic
    fun toErrorEntity(errorBody: SPayErrorDto): ErrorEntity = when (errorBody.errorCode) {
        DOUBLE_OTP_CALL -> ErrorEntity.DoubleOtpCall
        ACCESS_DENIED -> ErrorEntity.AccessDenied
        else -> ErrorEntity.ApiError(errorBody.errorCode, errorBody.description)
    }
}
