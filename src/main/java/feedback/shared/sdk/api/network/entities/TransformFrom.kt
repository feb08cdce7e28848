package feedback.shared.sdk.api.network.entities

/** Where a transform condition reads: a page, and a field of it (null for the page alone). */
data class TransformFrom(
    val page: String?,
    val field: String?
)
