package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/** The fraud check asks for a review with the merchant's hints (REVIEW by HINT, the client not blocked). */
data class ReviewHintFraudResult(val fraudMonCheckResult: FraudMonCheckResult) : PlaceholderBase()
