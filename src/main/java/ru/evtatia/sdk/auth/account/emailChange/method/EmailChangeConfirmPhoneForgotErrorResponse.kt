/*
 * Error outcome of the forgotten-phone confirmation call, holding the ProcessError from the
 * "error" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class EmailChangeConfirmPhoneForgotErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeConfirmPhoneForgotResponse()
