/*
 * Identifies a versioned transform with its target and the scenarios it contains.
 */
package feedback.shared.sdk.api.network.entities

data class Transform(
    val id: String,
    val version: Int,
    val to: TransformTo,
    val scenarios: Array<TransformScenario>
)
