/*
 * Error outcome of resending the email confirmation, holding the ProcessError from the "error"
 * key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class EmailChangeConfirmEmailResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeConfirmEmailResendResponse()
