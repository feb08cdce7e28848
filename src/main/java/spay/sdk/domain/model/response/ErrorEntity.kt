package spay.sdk.domain.model.response

/** Why a server call of the SDK failed. */
sealed class ErrorEntity {
    object NoInternet : ErrorEntity()
    object TimeOut : ErrorEntity()
    object Unauthorized : ErrorEntity()
    object AccessDenied : ErrorEntity()
    object NotFound : ErrorEntity()
    object ServiceUnavailable : ErrorEntity()
    object UnknownApiResult : ErrorEntity()
    object DoubleOtpCall : ErrorEntity()
    object Unknown : ErrorEntity()

    /** The server refused the request as malformed. */
    data class BadRequest(
        val errorCode: String? = null,
        val description: String? = null,
        val traceId: String? = null,
    ) : ErrorEntity()

    /** The server answered with an error of its own. */
    data class ApiError(
        val errorCode: String?,
        val description: String?,
    ) : ErrorEntity()
}
