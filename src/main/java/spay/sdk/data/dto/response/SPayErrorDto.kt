package spay.sdk.data.dto.response

/** The error body of the SDK's server. */
data class SPayErrorDto(
    val errorCode: String?,
    val description: String?,
)
