/*
 * Success branch of the acquire-authorization reply, holding the login process read from the
 * "process" JSON field.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

internal data class LoginAcquireAuthorizationSuccessResponse(
    @SerializedName("process") val process: LoginProcess
) : LoginAcquireAuthorizationResponse()
