/*
 * Wraps a FraudMonCheckResult as a deny outcome, and its toString prints Deny(...) instead of the
 * class name.
 */
package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

internal data class DenyResult(val fraudMonCheckResult: FraudMonCheckResult) : PlaceholderBase() {
    override fun toString(): String = "Deny(fraudMonCheckResult=$fraudMonCheckResult)"
}
