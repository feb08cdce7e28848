/*
 * Describes targeting as a trigger mode, type and value, plus counts, an enabled flag, and
 * optional seconds and attributes.
 */
package feedback.shared.sdk.api.network.entities

data class Targeting(
    val mode: TriggerMode,
    val type: TargetingType,
    val value: TargetingValue,
    val counts: Int,
    val enabled: Boolean,
    val isMultiVisited: Boolean,
    val seconds: Int?,
    val attributes: Array<TargetingAttribute>?
)
