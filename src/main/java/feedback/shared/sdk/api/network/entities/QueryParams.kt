package feedback.shared.sdk.api.network.entities

/** Device parameters ("os", "device", ...) and app-set user parameters appended to a link. */
data class QueryParams(
    val system: Array<String>,
    val user: Array<String>
)
