/*
 * Gson-mapped response holding one accessToken, a field CryptogramAuthRequest also carries.
 */
package ru.evtatia.sdk.auth.cryptogramAuth.method

import com.google.gson.annotations.SerializedName

internal data class CryptogramAuthValidateResponse(
    @SerializedName("accessToken")
    val accessToken: String
)
