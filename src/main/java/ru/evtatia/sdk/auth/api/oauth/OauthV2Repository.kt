package ru.evtatia.sdk.auth.api.oauth

import ru.evtatia.sdk.auth.api.oauth.domain.CreateAuthorizationCodeResponse

/** Issues the host app an authorization code for the signed-in user. */
internal interface OauthV2Repository {
    fun createAuthorizationCode(clientId: String): Result<CreateAuthorizationCodeResponse>
}
