/*
 * Response to a visit post: a message and a numeric status code.
 */
package feedback.shared.sdk.api.network.entities

data class PostVisitsResponse(
    val message: String,
    val statusCode: Int
)
