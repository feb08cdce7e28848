/*
 * Success outcome of email confirmation, holding the ChangeEmailProcess parsed from the JSON
 * "process" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailChangeConfirmEmailSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmEmailResponse()
