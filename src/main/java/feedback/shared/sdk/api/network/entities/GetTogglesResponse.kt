package feedback.shared.sdk.api.network.entities

/** togglesStatus true: the survey service has switched the SDK off for this device. */
data class GetTogglesResponse(
    val togglesStatus: Boolean
)
