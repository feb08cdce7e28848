/*
 * ApiException subclass carrying the ViolatedRule that caused the failure.
 */
package ru.evtatia.sdk.signInApi.error

class RuleViolationException(
    val rule: ViolatedRule
) : ApiException()
