package feedback.shared.sdk.api.network.entities

/** Whether the survey service's mark is shown, and its text. */
data class Copyright(
    val enabled: Boolean,
    val text: String?
)
