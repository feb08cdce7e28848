package spay.sdk.domain.model.response.paymentToken.errorResponse

/** The fraud check's verdict on a payment: its action (REVIEW, DENY), how to confirm and whether the client is blocked. */
data class FraudMonCheckResult(
    val actionCode: String,
    val confirmMethodFactor: String?,
    val isClientBlock: Boolean,
)
