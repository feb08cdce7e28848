/*
 * Turns a Retrofit response into a Result. A successful response with a body becomes Success. HTTP
 * 400 keeps the raw error text in a RequestParametersFailure, and other errors are parsed from the
 * error JSON, falling back to TechnicalFailure.
 */
package ru.evtatia.sdk.auth.sessionTicket

import java.net.HttpURLConnection

import retrofit2.Response

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.getGson
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.RequestParametersFailure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.toFailure

@Suppress("TooGenericExceptionCaught")
internal fun <T : Any?> Response<T>.parseSessionTicketResponse(): Result<T> {
    return try {
        if (isSuccessful) {
            // A successful status with a null body still counts as a failure.
            body()?.let { Result.Success(it) } ?: Result.Fail(TechnicalFailure())
        } else if (code() == HttpURLConnection.HTTP_BAD_REQUEST) {
            Result.Fail(RequestParametersFailure(errorBody()?.string()))
        } else {
            errorBody()?.string()?.parseErrorResponse()
                ?: Result.Fail(TechnicalFailure())
        }
    } catch (e: Exception) {
        // Exceptions from reading the body or parsing the error JSON become a Fail instead of
        // propagating.
        Result.Fail(e.toFailure())
    }
}

private fun String.parseErrorResponse(): Result.Fail {
    val errorResponse = getGson().fromJson(this, ErrorResponse::class.java)
    return Result.Fail(errorResponse.toFailure())
}
