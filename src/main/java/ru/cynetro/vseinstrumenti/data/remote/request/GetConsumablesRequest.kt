/*
 * Gson request body asking for one page of consumables.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * limit and offset pick the page; categoryId and abBestPriceV2 may be null.
 */
data class GetConsumablesRequest(
    @SerializedName("category_id")
    val categoryId: String?,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("abBestPriceV2")
    val abBestPriceV2: Long? = null
)
