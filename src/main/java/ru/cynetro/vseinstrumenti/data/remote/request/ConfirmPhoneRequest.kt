/*
 * Sends a phone with its sms_code, which may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class ConfirmPhoneRequest(
    private val phone: String,
    @SerializedName("sms_code")
    private val smsCode: String?,
)
