/*
 * Carries a targeting value both as a single string and as a string array.
 */
package feedback.shared.sdk.api.network.entities

data class TargetingValue(
    val string: String,
    val stringArray: Array<String>
)
