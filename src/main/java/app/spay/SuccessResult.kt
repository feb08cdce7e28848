/*
 * Wraps a PaymentTokenResponseBody as a success event, and its toString prints Success(...)
 * instead of the class name.
 */
package app.spay

import spay.sdk.domain.model.response.paymentToken.successResponse.PaymentTokenResponseBody

internal data class SuccessResult(val paymentTokenResponseBody: PaymentTokenResponseBody) : BaseEvent() {
    override fun toString(): String = "Success(paymentTokenResponseBody=$paymentTokenResponseBody)"
}
