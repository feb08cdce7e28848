/*
 * Holds one viewed product's id, read from JSON key product_id, and its date string.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class ViewingProduct(
    @SerializedName("product_id")
    val productId: String,
    val date: String
)
