/*
 * Success variant of the email resend response, with the ChangePasswordProcess that Gson parses
 * from the JSON "process" field.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordChangeConfirmEmailResendSuccessResponse(
    @SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeConfirmEmailResendResponse()
