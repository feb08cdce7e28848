/*
 * Error variant of LoginEnterOauthCodeResponse, holding the ProcessError mapped from the JSON
 * "error" field.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginEnterOauthCodeErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : LoginEnterOauthCodeResponse()
