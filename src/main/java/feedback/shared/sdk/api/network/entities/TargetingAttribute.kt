/*
 * Pairs a rule and attribute name with optional value, valueFrom and valueTo strings.
 */
package feedback.shared.sdk.api.network.entities

data class TargetingAttribute(
    val rule: AttributeRule,
    val value: String?,
    val valueFrom: String?,
    val valueTo: String?,
    val attributeName: String
)
