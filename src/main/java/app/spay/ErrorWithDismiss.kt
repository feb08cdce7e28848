package app.spay

import spay.sdk.domain.model.response.ErrorEntity

/** A token request failed; the error is shown and the SDK is dismissed. */
data class ErrorWithDismiss(val sPayApiError: ErrorEntity) : BaseEvent()
