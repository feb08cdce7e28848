/*
 * Pairs a transform rule with its list of string values.
 */
package feedback.shared.sdk.api.network.entities

class TransformData(
    val rule: TransformRule,
    val value: Array<String>
)
