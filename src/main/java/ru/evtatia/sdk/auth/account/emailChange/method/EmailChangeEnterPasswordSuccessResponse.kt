/*
 * Success branch of the password-entry response, holding the JSON "process" field deserialized
 * into a ChangeEmailProcess.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailChangeEnterPasswordSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeEnterPasswordResponse()
