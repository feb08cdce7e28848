package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/** The fraud check denies the payment and blocks the client (DENY with isClientBlock). */
data class DenyClientBlockFraudResult(val fraudMonCheckResult: FraudMonCheckResult) : PlaceholderBase()
