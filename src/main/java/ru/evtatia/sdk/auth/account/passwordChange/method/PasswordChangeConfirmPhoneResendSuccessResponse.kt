/*
 * Holds the process object parsed from a successful resend reply, and is one variant of the sealed
 * resend response type.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordChangeConfirmPhoneResendSuccessResponse(
    @field:SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeConfirmPhoneResendResponse()
