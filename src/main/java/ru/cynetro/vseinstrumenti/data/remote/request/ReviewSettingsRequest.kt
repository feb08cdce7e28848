/*
 * Carries one required product id, which Gson writes under the product_id key.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

class ReviewSettingsRequest(
    @SerializedName("product_id")
    val productId: String
)
