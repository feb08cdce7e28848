/*
 * The same limit and offset pair, plus a required flag sent as only_active.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class PostpayContractsRequest(
    @SerializedName("only_active")
    val onlyActive: Boolean,
    val limit: Int,
    val offset: Int
)
