/*
 * Nullable product_id and sale_id pair naming what a quick order refers to.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class QuickOrderProduct(
        @SerializedName("product_id") val productId: String?,
        @SerializedName("sale_id") val saleId: String?
)
