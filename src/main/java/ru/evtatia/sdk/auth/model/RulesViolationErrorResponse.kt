/*
 * ErrorResponse whose rule may be null, unlike the required rule in RulesViolationFailure.
 */
package ru.evtatia.sdk.auth.model

internal data class RulesViolationErrorResponse(
    val rule: RuleViolationType?
) : ErrorResponse()
