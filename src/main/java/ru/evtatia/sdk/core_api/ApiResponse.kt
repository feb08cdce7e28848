package ru.evtatia.sdk.core_api

/**
 * The answer of a call through [ru.evtatia.sdk.core_api.calladapter.ApiResponseAdapterFactory]: its
 * success body, or the error body of a technical error (5xx) or a rule violation (4xx).
 */
sealed class ApiResponse<out T, out TE : ApiErrorBodyResponse, out RVE : ApiErrorBodyResponse> {
    data class Success<T>(val value: T) : ApiResponse<T, Nothing, Nothing>()
    data class TechnicalError<TE : ApiErrorBodyResponse>(val error: TE) : ApiResponse<Nothing, TE, Nothing>()
    data class RuleViolationError<RVE : ApiErrorBodyResponse>(val error: RVE) : ApiResponse<Nothing, Nothing, RVE>()
}

/** The body of an error answer. */
abstract class ApiErrorBodyResponse
