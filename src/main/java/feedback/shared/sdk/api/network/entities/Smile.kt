/*
 * Holds one rating option's hint text alongside a mutable integer value.
 */
package feedback.shared.sdk.api.network.entities

data class Smile(
    val hint: String,
    var value: Int
)
