/*
 * Contract for exchanging an auth token and a target URL for a landing URL string.
 */
package ru.evtatia.sdk.auth.webAuthorization

import ru.evtatia.sdk.auth.Result

interface WebAuthorizationRepository {

    suspend fun getLandingUrl(token: String, targetUrl: String): Result<String>
}
