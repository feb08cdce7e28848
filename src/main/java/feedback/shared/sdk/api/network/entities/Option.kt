package feedback.shared.sdk.api.network.entities

/**
 * One choice of a radio or checkbox field. An exceptional option ("none of these") excludes the
 * others.
 */
data class Option(
    val id: String,
    val value: String,
    val exceptional: Boolean?
)
