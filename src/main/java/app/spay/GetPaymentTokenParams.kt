/*
 * Holds the authorization string and the token request body for a payment token request. Equality
 * and hashing cover both fields, and the hash combines them with the usual multiplier of 31.
 * toString labels instances GetPaymentTokenUseCaseRequestParams instead of using the class name.
 */
package app.spay

import spay.sdk.domain.model.request.PaymentTokenRequestBody

class GetPaymentTokenParams(
    val authorization: String,
    val paymentTokenRequestBody: PaymentTokenRequestBody
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPaymentTokenParams) return false
        if (authorization != other.authorization) return false
        if (paymentTokenRequestBody != other.paymentTokenRequestBody) return false
        return true
    }

    override fun hashCode(): Int {
        var result = authorization.hashCode()
        result = 31 * result + paymentTokenRequestBody.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetPaymentTokenUseCaseRequestParams(authorization=" + authorization + ", paymentTokenRequestBody=" + paymentTokenRequestBody + ")"
    }
}
