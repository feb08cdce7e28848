/*
 * Maps ViolatedRule to the same-named RuleViolationType; lacking an else branch, any new
 * ViolatedRule constant stops compilation until mapped.
 */
@file:JvmName("RuleViolationTypeKt")

package ru.evtatia.sdk.auth.model

import ru.evtatia.sdk.signInApi.error.ViolatedRule

internal fun ViolatedRule.toRuleViolationType(): RuleViolationType = when (this) {
    ViolatedRule.PROCESS_EXPIRED -> RuleViolationType.PROCESS_EXPIRED
    ViolatedRule.INVALID_STEP -> RuleViolationType.INVALID_STEP
}
