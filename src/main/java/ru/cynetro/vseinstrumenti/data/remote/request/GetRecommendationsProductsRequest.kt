/*
 * Carries paging values for a recommendations request, serialized by Gson.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * additionalId is sent under the key product_id, not under its own name.
 */
data class GetRecommendationsProductsRequest(
    @SerializedName("product_id") val additionalId: String?,
    @SerializedName("limit") val limit: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("abBestPriceV2") val abBestPriceV2: Long? = null
)
