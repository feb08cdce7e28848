/*
 * Holds the ProcessError read from the JSON "error" key when the set-password step replies with an
 * error.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordChangeSetPasswordErrorResponse(
    @field:SerializedName("error")
    val error: ProcessError
) : PasswordChangeSetPasswordResponse()
