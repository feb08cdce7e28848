package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * LoginOauthRequest
 *
 * @property origin origin
 * @property oauthService oauth service identifier
 * @property applicationId application id
 */
data class LoginOauthRequest(
    @SerializedName("origin")
    val origin: Origin,
    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider,
    @SerializedName("applicationId")
    val applicationId: String
) : LoginRequest(Type.OAUTH)
