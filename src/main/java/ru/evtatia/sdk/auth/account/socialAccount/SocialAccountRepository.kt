/*
 * Wraps the endpoints that bind a social account for one access token. connect starts the process
 * with a request body and no process id. enterOauthCode then sends a body to the process named in
 * its path. The repository adds the Authorization header and returns each call's Result from
 * parseResponse inside execute.
 */
package ru.evtatia.sdk.auth.account.socialAccount

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountRequest
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.parseResponse

/** The SocialAccount process of the account service: each call takes the process a step on. */
internal interface SocialAccountApi {
    /**
     * Both calls send a body. The path is relative to the Retrofit base URL.
     */
    @POST("social-accounts")
    suspend fun connect(@Header("Authorization") token: String, @Body request: SocialAccountRequest): Response<ConnectSocialAccountResponse>

    /**
     * Retrofit encodes processId into the path segment.
     */
    @POST("social-accounts/{processId}/enter-oauth-code")
    suspend fun enterOauthCode(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: SocialAccountEnterOauthCodeRequest): Response<EnterOauthCodeResponse>
}

/** The SocialAccount process, for the signed-in user of the access token. */
internal interface SocialAccountRepository {
    suspend fun connect(request: SocialAccountRequest): Result<ConnectSocialAccountResponse>
    suspend fun enterOauthCode(processId: String, request: SocialAccountEnterOauthCodeRequest): Result<EnterOauthCodeResponse>
}

internal class SocialAccountRepositoryImpl(
    private val api: SocialAccountApi,
    private val accessToken: String
) : SocialAccountRepository {
    /**
     * The accessToken is fixed at construction, so a new token needs a new instance.
     */
    override suspend fun connect(request: SocialAccountRequest): Result<ConnectSocialAccountResponse> =
        execute { api.connect(token(), request).parseResponse() }

    override suspend fun enterOauthCode(processId: String, request: SocialAccountEnterOauthCodeRequest): Result<EnterOauthCodeResponse> =
        execute { api.enterOauthCode(token(), processId, request).parseResponse() }

    /**
     * With accessToken "abc", this gives "Bearer abc".
     */
    private fun token() = "Bearer $accessToken"
}
