/*
 * Wraps the ProcessError read from the "error" JSON field as the failed set-phone result.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PhoneChangeSetPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PhoneChangeSetPhoneResponse()
