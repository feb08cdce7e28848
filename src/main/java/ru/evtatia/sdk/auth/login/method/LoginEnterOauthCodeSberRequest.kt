/*
 * Sber variant of the OAuth code request, sending the code together with state and redirectUrl;
 * the superclass constructor fixes oauthService to SBER.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

data class LoginEnterOauthCodeSberRequest(
    @SerializedName("code")
    override val code: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("redirectUrl")
    val redirectUrl: String
): LoginEnterOauthCodeRequest(OauthServiceProvider.SBER)
