package app.spay

import spay.sdk.domain.model.request.PaymentOrderRequestBody

/** A payment order to send: the merchant's (or the pay-in-parts) authorization and the order's body. */
data class PaymentOrderRequest(
    val authorization: String,
    val body: PaymentOrderRequestBody,
)
