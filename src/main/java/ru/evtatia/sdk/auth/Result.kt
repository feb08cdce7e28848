package ru.evtatia.sdk.auth

import com.google.gson.JsonParseException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import retrofit2.Response
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.IllegalParametersErrorResponse
import ru.evtatia.sdk.auth.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.model.InvalidTokenErrorResponse
import ru.evtatia.sdk.auth.model.InvalidTokenFailure
import ru.evtatia.sdk.auth.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.model.ProcessingRequestFailure
import ru.evtatia.sdk.auth.model.RulesViolationErrorResponse
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.model.TechnicalErrorResponse
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.model.UpdateRequireFailure

/** The outcome of a call to the account service: its value, or the [Failure] it ended with. */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Fail(val value: Failure) : Result<Nothing>()

    /** The success value, or null for a failure (kotlin.Result's names, which the interactors call). */
    fun getOrNull(): T? = (this as? Success)?.value

    /** The failure, or null for a success. */
    fun exceptionOrNull(): Failure? = (this as? Fail)?.value

    /** The success value; a failure is thrown. */
    fun getOrThrow(): T = when (this) {
        is Success -> value
        is Fail -> throw value
    }
}

/** The success value, or null for a failure. */
fun <T> Result<T>.value(): T? = (this as? Result.Success)?.value

/** Runs a call, turning what it throws into a [Result.Fail]. */
suspend fun <T> execute(block: suspend () -> Result<T>): Result<T> = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.Fail(e.toFailure())
}

/** The failure an exception of a call stands for. */
fun Throwable.toFailure(): Failure = when (this) {
    is UpdateRequiredException -> UpdateRequireFailure
    is UnknownHostException, is SocketException, is InterruptedIOException -> NetworkConnectionFailure(message)
    is IOException -> NetworkConnectionFailure(message)
    is JsonParseException -> TechnicalFailure()
    else -> TechnicalFailure()
}

/** The failure an error answer of the account service stands for. */
internal fun ErrorResponse.toFailure(): Failure = when (this) {
    is IllegalParametersErrorResponse -> IllegalParametersFailure(parameterNames)
    is RulesViolationErrorResponse -> rule?.let { RulesViolationFailure(it) } ?: TechnicalFailure()
    InvalidTokenErrorResponse -> InvalidTokenFailure
    is TechnicalErrorResponse -> retryAfter?.let { ProcessingRequestFailure(it) } ?: TechnicalFailure()
}

/** The body of a successful answer, or the failure its error body stands for. */
internal fun <T> Response<T>.parseResponse(): Result<T> {
    val body = body()
    if (isSuccessful && body != null) return Result.Success(body)
    val error = errorBody()?.string()
    return Result.Fail(
        error?.let { runCatching { getGson().fromJson(it, ErrorResponse::class.java) }.getOrNull()?.toFailure() }
            ?: TechnicalFailure()
    )
}
