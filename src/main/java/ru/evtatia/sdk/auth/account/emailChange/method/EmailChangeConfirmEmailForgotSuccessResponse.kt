/*
 * Success outcome of the forgotten-email confirmation, holding the ChangeEmailProcess parsed from
 * the "process" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailChangeConfirmEmailForgotSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmEmailForgotResponse()
