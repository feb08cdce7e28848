/*
 * Gson request body sending a phone number and its auth_code.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

data class CheckCodeRequest(
    val phone: String,
    @SerializedName("auth_code")
    val authCode: Int
)
