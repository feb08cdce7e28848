/*
 * Response wrapper whose data field carries the returned Answer.
 */
package feedback.shared.sdk.api.network.entities

data class PostCampaignAnswersResponse(
    val data: Answer
)
