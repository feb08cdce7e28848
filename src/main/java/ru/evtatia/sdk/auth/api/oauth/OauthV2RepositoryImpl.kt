/*
 * Runs the authorization-code flow as two blocking requests. The processId parsed from the
 * create-process response is fed into the authorization-code request, and that response is then
 * mapped to the domain type. If the first step fails, its error is returned unchanged and the
 * second request is never sent. The token supplier is consulted when each request's header is
 * built.
 */
package ru.evtatia.sdk.auth.api.oauth

import ru.evtatia.sdk.auth.api.executeNotSuspendWithResult
import ru.evtatia.sdk.auth.api.parseResponseToResult
import ru.evtatia.sdk.auth.api.oauth.domain.CreateAuthorizationCodeRequestApi
import ru.evtatia.sdk.auth.api.oauth.domain.CreateAuthorizationCodeResponse
import ru.evtatia.sdk.auth.api.oauth.domain.toResultCreateAuthorizationCodeResponse
import ru.evtatia.sdk.auth.api.oauth.domain.CreateProcessRequestApi

internal class OauthV2RepositoryImpl(
        private val api: OauthV2Api,
        private val getToken: () -> String
) : OauthV2Repository {

    // Creates a process first, then requests an authorization code for it
    override fun createAuthorizationCode(clientId: String): Result<CreateAuthorizationCodeResponse> = executeNotSuspendWithResult {
            // Only the onSuccess branch issues the second request, so a process id always exists
            // before authorization-code is called.
            api.createProcess(prepareAuthorizationHeader(), CreateProcessRequestApi(clientId))
                    .parseResponseToResult()
                    .fold(
                            onSuccess = { response -> authorizationCode(response.processId) },
                            onFailure = { error -> Result.failure(error) }
                    )
        }

    /**
     * The second request has its own executeNotSuspendWithResult wrapper, and its parsed wire
     * result is converted to the domain Result before being returned to the caller's fold.
     */
    private fun authorizationCode(processId: String): Result<CreateAuthorizationCodeResponse> = executeNotSuspendWithResult {
        api.authorizationCode(prepareAuthorizationHeader(), CreateAuthorizationCodeRequestApi(processId = processId))
            .parseResponseToResult()
            .toResultCreateAuthorizationCodeResponse()
    }

    /**
     * getToken is called each time, so a token "abc" becomes "Bearer abc", and a token that
     * changes between the two requests is picked up.
     */
    private fun prepareAuthorizationHeader() = "Bearer ${getToken()}"
}
