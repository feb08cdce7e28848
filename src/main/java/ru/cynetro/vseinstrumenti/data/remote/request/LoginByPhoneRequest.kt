/*
 * Phone login body in which auth_code carries the code, while vendor and model are optional and
 * null by default.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class LoginByPhoneRequest(
    val phone: String,
    @SerializedName("auth_code")
    val authCode: String,
    val vendor: String? = null,
    val model: String? = null
)
