/*
 * Error branch of the set-email response, wrapping the JSON "error" field parsed as a
 * ProcessError.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class EmailChangeSetEmailErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeSetEmailResponse()
