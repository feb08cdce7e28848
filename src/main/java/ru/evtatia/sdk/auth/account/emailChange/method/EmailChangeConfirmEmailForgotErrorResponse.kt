/*
 * Error outcome of the forgotten-email confirmation call, holding the ProcessError from the
 * "error" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class EmailChangeConfirmEmailForgotErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeConfirmEmailForgotResponse()
