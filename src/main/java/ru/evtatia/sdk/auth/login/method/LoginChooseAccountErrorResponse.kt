/*
 * Error branch of the choose-account reply, with the process error from the "error" field.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class LoginChooseAccountErrorResponse(
    @SerializedName("error") val error: ProcessError
) : LoginChooseAccountResponse()
