/*
 * Carries the id of one product, which Gson writes under the key product_id.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class AddToComparisonRequest(
    @SerializedName("product_id")
    val productId: String
)
