package spay.sdk.domain.model.response.paymentToken.successResponse

/** The token the merchant charges the payment with. */
data class PaymentTokenResponseBody(
    val paymentToken: String,
)
