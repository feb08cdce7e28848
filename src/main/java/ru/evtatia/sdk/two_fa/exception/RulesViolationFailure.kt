package ru.evtatia.sdk.two_fa.exception

import kotlinx.parcelize.Parcelize

/**
 * Request processing rules violation
 */
sealed class RulesViolationFailure : Failure() {

    /**
     * Active session is expired or not found for current otp code
     *
     */
    @Parcelize
    object ActiveSessionIsExpiredFailure : RulesViolationFailure()

    /**
     * Auth secret has expired or not valid
     *
     */
    @Parcelize
    object InvalidSecretFailure : RulesViolationFailure()

    /**
     * Max code attempts exceeded
     *
     */
    @Parcelize
    object NoAttemptsLeftFailure : RulesViolationFailure()

    /**
     * Request velocity check exceeded
     *
     */
    @Parcelize
    object VelocityCheckFailure : RulesViolationFailure()
}
