/*
 * Carries a product id, written as product_id, and an optional abBestPriceV2 value that defaults
 * to null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class AddToFavoritesRequest(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("abBestPriceV2")
    val abBestPriceV2: Long? = null
)
