/*
 * Turns a failure into a user-facing error message from string resources. Network failures get a
 * connection message, and rule violations go to a private overload. Anything else gets a default
 * message.
 */
package ru.evtatia.sdk.two_fa.utils

import android.content.Context
import ru.evtatia.sdk.two_fa.R
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.exception.NetworkConnectionFailure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure.ActiveSessionIsExpiredFailure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure.InvalidSecretFailure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure.NoAttemptsLeftFailure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure.VelocityCheckFailure

internal class ResourceMapper(private val context: Context) {

    fun map(failure: Failure, attemptsLeft: Int? = null) = when (failure) {
        is NetworkConnectionFailure -> context.getString(R.string.two_fa_network_connection_error)
        is RulesViolationFailure -> map(failure, attemptsLeft)
        else -> context.getString(R.string.two_fa_default_error)
    }

    /**
     * This when is used as an expression without an else branch, so it must cover every
     * RulesViolationFailure subtype. Adding a new subtype needs a branch here.
     */
    private fun map(failure: RulesViolationFailure, attemptsLeft: Int?) = when (failure) {
        is VelocityCheckFailure -> context.getString(R.string.two_fa_error_velocity_check_descritpion)
        is NoAttemptsLeftFailure -> context.getString(R.string.two_fa_error_invalid_code_no_attempts)
        is InvalidSecretFailure -> when(attemptsLeft) {
            // Only the counts 2, 1 and 0 get their own texts. A null count, which is the default
            // from map, or any other count such as 3 falls to the generic invalid-code message.
            2 -> context.getString(R.string.two_fa_error_invalid_code_two_attempt_left)
            1 -> context.getString(R.string.two_fa_error_invalid_code_one_attempt_left)
            0 -> context.getString(R.string.two_fa_error_invalid_code_no_attempts)
            else -> context.getString(R.string.two_fa_error_invalid_code)
        }
        is ActiveSessionIsExpiredFailure -> context.getString(R.string.two_fa_error_code_expired_error)
    }

}
