/*
 * Wires a SessionTicketRepository. It builds the API client, then a server time repository over
 * the core API. It adds a token provider that generates the Authorization header from an API key
 * provider, the client app params and that server time. The repository and token provider both use
 * the sessionTicket and core APIs from the same client.
 */
package ru.evtatia.sdk.auth.sessionTicket

import android.content.Context

import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.TokenUtils
import ru.evtatia.sdk.auth.createApiClient
import ru.evtatia.sdk.auth.core.CoreApiRepositoryImpl
import ru.evtatia.sdk.auth.crypt.ApiKeyProviderImpl
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepositoryImpl

/**
 * Session ticket repository provider.
 */
public object SessionTicketRepositoryProvider {

    /**
     * Create a new instance.
     * @param context Application context.
     * @param clientAppParams [ClientAppParams].
     * @param baseUrl Base url.
     * @param isDebugMode Debug mode.
     * @param applicationUserAgent Application user agent.
     */
    public fun create(
        context: Context,
        clientAppParams: ClientAppParams,
        baseUrl: String? = null,
        isDebugMode: Boolean,
        applicationUserAgent: String? = null
    ): SessionTicketRepository {
        val api = createApiClient(
            context = context,
            baseUrl = baseUrl,
            isDebugMode = isDebugMode,
            applicationUserAgent = applicationUserAgent
        )
        // The token provider reads time from this one instance; its offset stays zero until init
        // is called on it.
        val serverTimeRepository = ServerTimeRepositoryImpl(CoreApiRepositoryImpl(api.coreApi))
        return SessionTicketRepositoryImpl(
            api.sessionTicketApi,
            tokenProvider = {
                TokenUtils.generateTokenHeader(
                    ApiKeyProviderImpl(isDebugMode),
                    clientAppParams,
                    serverTimeRepository
                )
            }
        )
    }
}
