/*
 * Pair of nullable strings, create and upload, for screenshot handling.
 */
package feedback.shared.sdk.api.network.entities

data class Screenshot(
    val create: String?,
    val upload: String?
)
