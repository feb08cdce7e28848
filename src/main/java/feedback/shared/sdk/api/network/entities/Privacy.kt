/*
 * Privacy settings: declaration text, enabled flag, warning, page list and type.
 */
package feedback.shared.sdk.api.network.entities

data class Privacy(
    val declaration: String,
    val enabled: Boolean,
    val warningMessage: String,
    val privacyPages: Array<String>,
    val type: PrivacyType
)
