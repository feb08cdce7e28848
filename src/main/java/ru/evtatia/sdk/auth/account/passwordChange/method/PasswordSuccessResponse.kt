/*
 * Maps a success reply holding a process object and a nullable session id; it extends no sealed
 * response type.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordSuccessResponse(
    @field:SerializedName("tmxSessionId")
    val tmxSessionId: String?,
    @field:SerializedName("process")
    val process: ChangePasswordProcess
)
