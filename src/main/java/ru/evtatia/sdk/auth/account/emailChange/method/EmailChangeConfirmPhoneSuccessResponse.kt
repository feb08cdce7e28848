/*
 * Success branch of the phone-confirmation response, holding the JSON "process" field deserialized
 * into a ChangeEmailProcess.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailChangeConfirmPhoneSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmPhoneResponse()
