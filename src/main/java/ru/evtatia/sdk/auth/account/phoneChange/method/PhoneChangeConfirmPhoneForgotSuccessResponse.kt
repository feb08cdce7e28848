/*
 * Success outcome of the forgot call, carrying the next ChangePhoneProcess; chosen when no "error"
 * key is present.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

data class PhoneChangeConfirmPhoneForgotSuccessResponse(
    @SerializedName("process") val process: ChangePhoneProcess
) : PhoneChangeConfirmPhoneForgotResponse()
