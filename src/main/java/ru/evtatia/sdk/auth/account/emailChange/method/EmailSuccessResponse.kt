/*
 * Pairs the "process" object with an optional "tmxSessionId" string and, unlike the other success
 * types here, extends no sealed response.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailSuccessResponse(
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?,
    @SerializedName("process")
    val process: ChangeEmailProcess
)
