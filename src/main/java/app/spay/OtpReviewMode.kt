package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/**
 * The same check result goes to the parent and is kept here too, so both refer to one value.
 */
internal data class OtpReviewMode(
    val fraudMonCheckResultParams: FraudMonCheckResult
) : FraudMonResultHolder(fraudMonCheckResultParams)
