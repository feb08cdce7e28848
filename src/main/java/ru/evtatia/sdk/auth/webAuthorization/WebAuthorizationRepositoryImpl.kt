/*
 * Exchanges an access token for a landing URL. The token becomes a Bearer header, the target URL
 * goes into the request body, and parseResponse reduces the HTTP response to a Result, all inside
 * execute.
 */
package ru.evtatia.sdk.auth.webAuthorization

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.parseResponse
import ru.evtatia.sdk.auth.webAuthorization.method.WebAuthorizationRequest

class WebAuthorizationRepositoryImpl(
    private val api: WebAuthorizationApi
) : WebAuthorizationRepository {

    /**
     * For token "abc" this yields "Bearer abc"; the token is not checked for emptiness.
     */
    private fun toBearerHeader(token: String): String = "Bearer $token"

    override suspend fun getLandingUrl(token: String, targetUrl: String): Result<String> =
        execute {
            val response = api.webAuthorization(
                token = toBearerHeader(token),
                request = WebAuthorizationRequest(targetUrl = targetUrl)
            )
            // Only landingUrl is kept from a successful body. A Fail is rewrapped so that it fits
            // Result<String> rather than the response model's type.
            when (val result = response.parseResponse()) {
                is Result.Success -> {
                    Result.Success(result.value.landingUrl)
                }

                is Result.Fail -> {
                    Result.Fail(result.value)
                }
            }
        }
}
