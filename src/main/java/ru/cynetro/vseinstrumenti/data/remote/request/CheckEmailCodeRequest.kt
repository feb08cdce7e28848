/*
 * Sends an email, an is_from_email flag and a numeric auth_code together.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class CheckEmailCodeRequest(
    val email: String,
    @SerializedName("is_from_email") val isFromEmail: Boolean,
    @SerializedName("auth_code") val authCode: Int,
)
