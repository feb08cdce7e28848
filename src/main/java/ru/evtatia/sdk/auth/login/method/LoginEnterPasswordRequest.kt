package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

/**
 * LoginEnterPasswordRequest
 *
 * @property value password
 */
data class LoginEnterPasswordRequest(
    @SerializedName("value")
    val value: String
)
