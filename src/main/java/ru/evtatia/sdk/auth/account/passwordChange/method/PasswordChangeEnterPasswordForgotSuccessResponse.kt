/*
 * Holds the process object parsed from a successful forgot-password reply, as one variant of its
 * sealed response.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordChangeEnterPasswordForgotSuccessResponse(
    @field:SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeEnterPasswordForgotResponse()
