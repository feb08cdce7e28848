/*
 * Error outcome of the resend call, chosen when the response JSON contains an "error" key.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class PhoneChangeConfirmPhoneResendErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PhoneChangeConfirmPhoneResendResponse()
