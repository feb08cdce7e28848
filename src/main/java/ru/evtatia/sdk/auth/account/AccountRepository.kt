/*
 * Declares the Retrofit calls that read the signed-in user's account and unbind a social account
 * from it. The repository sends these calls with the user's token as a Bearer header and returns a
 * Result instead of throwing.
 */
package ru.evtatia.sdk.auth.account

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.parseResponse

/** The signed-in user's account. */
internal interface AccountApi {
    @GET("account")
    suspend fun account(@Header("Authorization") token: String): Response<UserAccount>

    @HTTP(method = "DELETE", path = "account/social-accounts", hasBody = true)
    suspend fun unbindSocialAccount(@Header("Authorization") token: String, @Body request: UnbindSocialAccountRequest): Response<UserAccount>
}

/** The social account to unbind. */
internal data class UnbindSocialAccountRequest(@com.google.gson.annotations.SerializedName("service") val service: OauthServiceProvider)

/** The account of the user whose access token is given. */
internal interface AccountRepository {
    suspend fun getUserAccount(accessToken: String): Result<UserAccount>

    suspend fun unbindSocialAccount(accessToken: String, service: OauthServiceProvider): Result<UserAccount>
}

internal class AccountRepositoryImpl(private val api: AccountApi) : AccountRepository {
    /**
     * execute turns a thrown network or parsing error into Result.Fail, and parseResponse maps an
     * error answer to its Failure.
     */
    override suspend fun getUserAccount(accessToken: String): Result<UserAccount> =
        execute { api.account("Bearer $accessToken").parseResponse() }

    override suspend fun unbindSocialAccount(accessToken: String, service: OauthServiceProvider): Result<UserAccount> =
        execute { api.unbindSocialAccount("Bearer $accessToken", UnbindSocialAccountRequest(service)).parseResponse() }
}
