/*
 * Holds the process object parsed from a successful set-password reply, as a variant of its sealed
 * response.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordChangeSetPasswordSuccessResponse(
    @field:SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeSetPasswordResponse()
