package ru.evtatia.sdk.kassa.payments.model

/** The outcome of a repository call: the value read, or why it failed. */
sealed class ApiResult {
    data class Success(val value: Any) : ApiResult()
    data class Failure(val value: Throwable) : ApiResult()
}
