/*
 * Pairs a fingerprint string with a RequestDataRest object, which Gson writes under the
 * request_data key.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class LinkFingerprintRequest(
    @SerializedName("fingerprint")
    val fingerprint: String,
    @SerializedName("request_data")
    val requestDataRest: RequestDataRest
)
