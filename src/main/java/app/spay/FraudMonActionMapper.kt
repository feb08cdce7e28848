/*
 * Turns a fraud-monitoring check result into a screen state by matching its action code, its
 * confirmation method and its client-block flag. A null result, or any combination not listed,
 * maps to PausedState.INSTANCE.
 */
package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

object FraudMonActionMapper {
    fun map(fraudMonCheckResult: FraudMonCheckResult?): PlaceholderBase {
        if (fraudMonCheckResult == null) {
            return PausedState.INSTANCE;
        }
        // REVIEW leads to a state only when the client is not blocked, so a blocked REVIEW, or
        // REVIEW with another method, falls through to the paused state.
        if (fraudMonCheckResult.actionCode == "REVIEW" &&
            fraudMonCheckResult.confirmMethodFactor == "SMSP" && !fraudMonCheckResult.isClientBlock
        ) {
            return FraudCheckState(fraudMonCheckResult);
        }
        if (fraudMonCheckResult.actionCode == "REVIEW" &&
            fraudMonCheckResult.confirmMethodFactor == "HINT" && !fraudMonCheckResult.isClientBlock
        ) {
            return ReviewHintFraudResult(fraudMonCheckResult);
        }
        if (fraudMonCheckResult.actionCode == "DENY" && !fraudMonCheckResult.isClientBlock) {
            return DenyResult(fraudMonCheckResult);
        }
        // DENY splits on the block flag, so DENY with isClientBlock true gives
        // DenyClientBlockFraudResult.
        return if (fraudMonCheckResult.actionCode == "DENY" && fraudMonCheckResult.isClientBlock) DenyClientBlockFraudResult(
            fraudMonCheckResult
        ) else PausedState.INSTANCE;
    }
}
