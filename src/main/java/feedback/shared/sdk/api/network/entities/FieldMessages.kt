package feedback.shared.sdk.api.network.entities

/** The texts under both ends of a rating or NPS scale. */
data class FieldMessages(
    val negative: String?,
    val positive: String?
)
