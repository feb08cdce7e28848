package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.login.model.LoginProcess

/**
 * LoginSuccessResponse
 *
 * @property process process
 * @property tmxSessionId tmx session id
 */
data class LoginSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess,
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?
) : LoginResponse()
