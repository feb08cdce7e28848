/*
 * PlaceholderBase state holding a FraudMonCheckResult; toString prints it under the name
 * OtpReview.
 */
package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class FraudCheckState(
    val fraudMonCheckResult: FraudMonCheckResult
) : PlaceholderBase() {

    override fun toString(): String = "OtpReview(fraudMonCheckResult=$fraudMonCheckResult)"
}
