/*
 * Success branch of the set-phone result, holding the ChangePhoneProcess read from the "process"
 * JSON field.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

data class PhoneChangeSetPhoneSuccessResponse(
    @SerializedName("process")
    val process: ChangePhoneProcess
) : PhoneChangeSetPhoneResponse()
