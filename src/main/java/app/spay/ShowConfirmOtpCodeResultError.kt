/*
 * Stage carrying the API error entity, with value equality from the data class.
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

internal data class ShowConfirmOtpCodeResultError(
    val sPayApiError: ErrorEntity
) : Stage()
