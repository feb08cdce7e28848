package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/**
 * The stage of the fraud-check review: which review screen the verdict asks for (EffectHandler
 * builds it from FraudMonEvent; FraudMonReviewViewModel shows it).
 */
data class FraudMonReviewOutcome(val fraudMonResult: FraudMonResultHolder) : Stage()

/** The payment is denied and the client blocked. */
data class FraudMonDenyBlock(val fraudMonCheckResult: FraudMonCheckResult) : FraudMonResultHolder(fraudMonCheckResult)

/** The payment is denied. */
data class FraudMonDeny(val fraudMonCheckResult: FraudMonCheckResult) : FraudMonResultHolder(fraudMonCheckResult)

/** The review shows the merchant's hints. */
data class FraudMonReviewHint(val fraudMonCheckResult: FraudMonCheckResult) : FraudMonResultHolder(fraudMonCheckResult)

/** The check paused the payment without a review screen. */
object FraudMonWithoutMode : FraudMonResultHolder(null)
