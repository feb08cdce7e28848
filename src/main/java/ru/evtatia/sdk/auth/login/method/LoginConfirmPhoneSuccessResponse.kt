/*
 * Success variant of LoginConfirmPhoneResponse, holding the LoginProcess mapped from the JSON
 * "process" field.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginConfirmPhoneSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginConfirmPhoneResponse()
