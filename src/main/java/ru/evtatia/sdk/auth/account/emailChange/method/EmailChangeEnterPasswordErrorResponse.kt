/*
 * Error branch of the password-entry response, wrapping the JSON "error" field parsed as a
 * ProcessError.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class EmailChangeEnterPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeEnterPasswordResponse()
