/*
 * Retrofit interface that POSTs to the web-authorization path relative to the client's base URL,
 * sending the caller's Authorization header value unchanged with the serialized request body. It
 * returns the raw Response, so the status and error body are left to the caller.
 */
package ru.evtatia.sdk.auth.webAuthorization

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.evtatia.sdk.auth.webAuthorization.method.WebAuthorizationRequest
import ru.evtatia.sdk.auth.webAuthorization.method.WebAuthorizationResponse

interface WebAuthorizationApi {
    @POST("web-authorization")
    suspend fun webAuthorization(
        @Header("Authorization") token: String,
        @Body request: WebAuthorizationRequest
    ): Response<WebAuthorizationResponse>
}
