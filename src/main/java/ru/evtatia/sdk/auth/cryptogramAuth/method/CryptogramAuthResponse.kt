/*
 * Gson-mapped response holding one authCryptogram string read from the JSON.
 */
package ru.evtatia.sdk.auth.cryptogramAuth.method

import com.google.gson.annotations.SerializedName

internal data class CryptogramAuthResponse(
    @SerializedName("authCryptogram")
    val authCryptogram: String
)
