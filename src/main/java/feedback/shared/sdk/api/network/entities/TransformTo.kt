package feedback.shared.sdk.api.network.entities

/** The target of a transform; for a link, queryParams names the parameters appended to it. */
data class TransformTo(
    val action: TransformAction,
    val type: TransformType,
    val value: String,
    val queryParams: QueryParams?
)
