package ru.evtatia.sdk.auth.api

import retrofit2.Call
import ru.evtatia.sdk.auth.getGson
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.toFailure

/** Runs a blocking call, turning what it throws into a failed [Result] holding its [Failure]. */
internal fun <T> executeNotSuspendWithResult(block: () -> Result<T>): Result<T> = try {
    block()
} catch (e: Exception) {
    Result.failure(e as? Failure ?: e.toFailure())
}

/** Runs the call: its body, or the failure its error body stands for. */
internal fun <T> Call<T>.parseResponseToResult(): Result<T> {
    val response = execute()
    val body = response.body()
    if (response.isSuccessful && body != null) return Result.success(body)
    val error = response.errorBody()?.string()?.let { runCatching { getGson().fromJson(it, ErrorResponse::class.java) }.getOrNull() }
    return Result.failure(error?.toFailure() ?: TechnicalFailure())
}
