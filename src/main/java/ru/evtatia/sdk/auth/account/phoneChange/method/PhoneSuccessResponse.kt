/*
 * Pairs a ChangePhoneProcess with a tmxSessionId string. Unlike the set-phone results, it extends
 * no sealed response type.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

data class PhoneSuccessResponse(

    @SerializedName("process")
    val process: ChangePhoneProcess,

    @SerializedName("tmxSessionId")
    val tmxSessionId: String

)
