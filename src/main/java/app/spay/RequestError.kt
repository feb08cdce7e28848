package app.spay

import spay.sdk.domain.model.response.ErrorEntity

/** The payment was refused with this error (a bad request, or a failed sign-in). */
data class RequestError(val sPayApiError: ErrorEntity) : PayResult()
