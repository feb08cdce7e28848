/*
 * Error variant of the email resend response, exposing the ProcessError that Gson parses from the
 * "error" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordChangeConfirmEmailResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordChangeConfirmEmailResendResponse()
