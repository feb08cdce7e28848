/*
 * Success subtype of the phone-confirmation resend response, carrying the JSON "process" object
 * parsed as a ChangeEmailProcess.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailChangeConfirmPhoneResendSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmPhoneResendResponse()
