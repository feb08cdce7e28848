/*
 * Report body in which product_id names the product, and email and comment are required non-null
 * strings.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class ProductDescriptionReportRequest(
    @SerializedName("product_id")
    val productId: String,
    val email: String,
    val comment: String
)
