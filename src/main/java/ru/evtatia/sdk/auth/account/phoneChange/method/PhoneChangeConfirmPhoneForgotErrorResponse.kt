/*
 * Error outcome of the forgot call, chosen when the response JSON contains an "error" key.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class PhoneChangeConfirmPhoneForgotErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PhoneChangeConfirmPhoneForgotResponse()
