/*
 * Gson-mapped request pairing hash and salt with an authCryptogram, the field name
 * CryptogramAuthResponse also carries.
 */
package ru.evtatia.sdk.auth.cryptogramAuth.method

import com.google.gson.annotations.SerializedName

internal data class CryptogramAuthValidateRequest(
    @SerializedName("hash")
    val hash: String,

    @SerializedName("salt")
    val salt: String,

    @SerializedName("authCryptogram")
    val authCryptogram: String
)
