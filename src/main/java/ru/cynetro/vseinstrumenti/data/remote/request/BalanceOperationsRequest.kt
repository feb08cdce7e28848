/*
 * Pages balance operations by offset and limit for one juristic_id.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class BalanceOperationsRequest(
    val offset: Int,
    val limit: Int,
    @SerializedName("juristic_id") val juristicId: String,
)
