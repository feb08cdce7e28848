/*
 * Error variant of the phone forgot-confirmation response, whose ProcessError Gson fills from the
 * "error" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordChangeConfirmPhoneForgotErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordChangeConfirmPhoneForgotResponse()
