package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.login.model.LoginProcess

/**
 * LoginEnterPasswordSuccessResponse
 *
 * @property process process
 */
data class LoginEnterPasswordSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginEnterPasswordResponse()
