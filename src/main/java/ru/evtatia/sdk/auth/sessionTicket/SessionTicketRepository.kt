package ru.evtatia.sdk.auth.sessionTicket

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketResponse
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyResponse

/**
 * Session ticket repository.
 */
public interface SessionTicketRepository {

    /**
     * Get session ticket.
     * @return api method result wrapped by [Result].
     */
    public suspend fun sessionTicket(): Result<SessionTicketResponse>

    /**
     * Verify session ticket.
     * @param request Session ticket verify request.
     * @return api method result wrapped by [Result].
     */
    public suspend fun verify(request: SessionTicketVerifyRequest): Result<SessionTicketVerifyResponse>
}
