package feedback.shared.sdk.api.network.entities

/**
 * The server's check of a campaign's list attributes: whether they allow the start, and the names
 * of those that don't.
 */
data class CheckAttributesResponse(
    val checkAttributes: Boolean,
    val attributes: List<String>
)
