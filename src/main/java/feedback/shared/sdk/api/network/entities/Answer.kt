/*
 * Holds an answer's id, its message text and a numeric status code.
 */
package feedback.shared.sdk.api.network.entities

data class Answer(
    val answerId: Int,
    val message: String,
    val statusCode: Int
)
