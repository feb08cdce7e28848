package app.spay

import spay.sdk.domain.model.response.ErrorEntity

/** A token request failed; the error is shown and the payment starts over. */
data class ErrorWithReset(val sPayApiError: ErrorEntity) : BaseEvent()
