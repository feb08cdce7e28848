/*
 * Sealed base for OAuth code login requests. The Apple and Sber subclasses each fix the provider
 * in oauthService and supply their own code. Gson writes the request through
 * LoginEnterOauthCodeRequestSerializer.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.login.serializer.LoginEnterOauthCodeRequestSerializer

@JsonAdapter(LoginEnterOauthCodeRequestSerializer::class)
sealed class LoginEnterOauthCodeRequest(
    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider
) {
    abstract val code: String
}
