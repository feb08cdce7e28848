/*
 * Success variant of LoginEnterIdentifierResponse, holding the LoginProcess mapped from the JSON
 * "process" field.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginEnterIdentifierSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginEnterIdentifierResponse()
