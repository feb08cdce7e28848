/*
 * Apple variant of the OAuth code request: it sends only the code, and the superclass constructor
 * fixes oauthService to APPLE.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

data class LoginEnterOauthCodeAppleRequest(
    @SerializedName("code")
    override val code: String
): LoginEnterOauthCodeRequest(OauthServiceProvider.APPLE)
