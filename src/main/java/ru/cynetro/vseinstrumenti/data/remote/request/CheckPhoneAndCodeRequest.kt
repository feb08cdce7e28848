/*
 * Pairs a phone with a string code and an optional force_auth flag.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class CheckPhoneAndCodeRequest(
    val phone: String,
    val code: String,
    @SerializedName("force_auth") val forceAuth: Boolean? = null,
)
