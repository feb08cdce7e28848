/*
 * Event pairing an API error with the pay-in-full option.
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

data class ErrorWithBnplEnabled(
    val sPayApiError: ErrorEntity,
    val payInFull: PayInFull
) : BaseEvent()
