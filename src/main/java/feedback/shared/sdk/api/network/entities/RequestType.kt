package feedback.shared.sdk.api.network.entities

/**
 * The requests the SDK queues; QueueData stores the ordinal, so the order must stay.
 */
enum class RequestType {
    GET_CAMPAIGNS,
    POST_VISITS,
    POST_ANSWERS,
    POST_SCREENSHOT
}
