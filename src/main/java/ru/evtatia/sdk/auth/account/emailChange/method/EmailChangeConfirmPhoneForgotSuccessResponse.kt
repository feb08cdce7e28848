/*
 * Success outcome of the forgotten-phone confirmation, holding the ChangeEmailProcess from the
 * "process" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailChangeConfirmPhoneForgotSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmPhoneForgotResponse()
