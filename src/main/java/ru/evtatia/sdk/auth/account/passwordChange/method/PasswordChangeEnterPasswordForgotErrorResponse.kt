/*
 * Holds the ProcessError read from the JSON "error" key for the forgot-password branch of entering
 * the password.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordChangeEnterPasswordForgotErrorResponse(
    @field:SerializedName("error")
    val error: ProcessError
) : PasswordChangeEnterPasswordForgotResponse()
