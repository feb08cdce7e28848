/*
 * Holds a button's id, its ButtonType and an optional, nullable value.
 */
package feedback.shared.sdk.api.network.entities

data class Button(
    val id: String,
    val type: ButtonType,
    val value: String?
)
