/*
 * Rule-violation kinds; kotlinx.serialization reads and writes each constant by its SerialName
 * string, not its Kotlin name.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ViolatedRule {
    @SerialName("ProcessExpired")
    PROCESS_EXPIRED,
    @SerialName("InvalidStep")
    INVALID_STEP,
}
