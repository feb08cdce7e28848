/*
 * Retrofit declarations for fetching and verifying a session ticket. Each POST takes its
 * Authorization value from the caller and returns the raw Response, so status and error body can
 * be inspected.
 */
package ru.evtatia.sdk.auth.sessionTicket

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketResponse
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyResponse

internal interface SessionTicketApi {

    @POST("session-ticket")
    suspend fun sessionTicket(
        @Header("Authorization") token: String
    ): Response<SessionTicketResponse>

    @POST("session-ticket/verify")
    suspend fun verify(
        @Header("Authorization") token: String,
        @Body request: SessionTicketVerifyRequest
    ): Response<SessionTicketVerifyResponse>
}
