package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.Origin

/**
 * LoginIdentifierRequest
 *
 * @property origin origin
 * @property loginOauthProcessId login oauth process id
 */
data class LoginIdentifierRequest(
    @SerializedName("origin")
    val origin: Origin,
    @SerializedName("loginOauthProcessId")
    val loginOauthProcessId: String?
) : LoginRequest(Type.IDENTIFIER)
