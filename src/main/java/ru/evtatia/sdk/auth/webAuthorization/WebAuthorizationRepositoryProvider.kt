/*
 * Builds a WebAuthorizationRepository on a client from createApiClient, passing through the debug
 * flag and the optional base URL and user agent.
 */
package ru.evtatia.sdk.auth.webAuthorization

import android.content.Context
import ru.evtatia.sdk.auth.createApiClient

object WebAuthorizationRepositoryProvider {

    fun create(
        context: Context,
        baseUrl: String? = null,
        isDebugMode: Boolean,
        applicationUserAgent: String? = null,
    ): WebAuthorizationRepository = with(
        createApiClient(
            context = context,
            baseUrl = baseUrl,
            isDebugMode = isDebugMode,
            applicationUserAgent = applicationUserAgent
        )
    ) {
        // Here webAuthorizationApi is resolved against the createApiClient result, which is the
        // receiver of with.
        WebAuthorizationRepositoryImpl(webAuthorizationApi)
    }
}
