/*
 * Sends a phone, an is_from_phone flag and a numeric auth_code together.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class CheckPhoneCodeRequest(
    val phone: String,
    @SerializedName("is_from_phone") val isFromPhone: Boolean,
    @SerializedName("auth_code") val authCode: Int,
)
