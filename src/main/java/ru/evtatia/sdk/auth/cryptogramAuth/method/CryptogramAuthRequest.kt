/*
 * Gson-mapped request model holding hash, salt and access token under identically named JSON keys.
 */
package ru.evtatia.sdk.auth.cryptogramAuth.method

import com.google.gson.annotations.SerializedName

internal data class CryptogramAuthRequest(

    @SerializedName("hash")
    val hash: String,

    @SerializedName("salt")
    val salt: String,

    @SerializedName("accessToken")
    val accessToken: String
)
