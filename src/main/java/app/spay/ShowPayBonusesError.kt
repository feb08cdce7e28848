/*
 * Error stage holding an API error and a suspend callback.
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

data class ShowPayBonusesError(
    val sPayApiError: ErrorEntity,
    val caller: suspend () -> Unit,
) : Stage()
