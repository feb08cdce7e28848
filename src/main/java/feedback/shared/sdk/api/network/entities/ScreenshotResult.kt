/*
 * A screenshot's file name together with its data as a string.
 */
package feedback.shared.sdk.api.network.entities

data class ScreenshotResult(
    val fileName: String,
    val fileData: String
)
