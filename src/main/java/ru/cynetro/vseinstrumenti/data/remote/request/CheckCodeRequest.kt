/*
 * Pairs a phone number with a numeric code sent as auth_code.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class CheckCodeRequest(
    val phone: String,
    @SerializedName("auth_code") val authCode: Int,
)
