/*
 * Implements the repository by calling the ticket API with a freshly generated Authorization value
 * and mapping the response through parseSessionTicketResponse, all wrapped in execute.
 * tokenProvider is invoked on every call, so each request gets its own header.
 */
package ru.evtatia.sdk.auth.sessionTicket

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketResponse
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyResponse

internal class SessionTicketRepositoryImpl(
    private val sessionTicketApi: SessionTicketApi,
    private val tokenProvider: () -> String
) : SessionTicketRepository {
    override suspend fun sessionTicket(): Result<SessionTicketResponse> = execute {
        sessionTicketApi.sessionTicket(tokenProvider()).parseSessionTicketResponse()
    }

    override suspend fun verify(request: SessionTicketVerifyRequest): Result<SessionTicketVerifyResponse> = execute {
        sessionTicketApi.verify(tokenProvider(), request).parseSessionTicketResponse()
    }
}
