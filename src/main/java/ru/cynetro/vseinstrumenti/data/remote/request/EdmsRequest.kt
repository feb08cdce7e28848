/*
 * Gson request body that pairs a required edo_id with a required juristic_id string.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class EdmsRequest(
    @SerializedName("edo_id") val edmsId: String,
    @SerializedName("juristic_id") val juristicId: String
)
