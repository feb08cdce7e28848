/*
 * Serializable error payload naming which ViolatedRule the request broke.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
data class RuleViolationError(
    val rule: ViolatedRule
)
